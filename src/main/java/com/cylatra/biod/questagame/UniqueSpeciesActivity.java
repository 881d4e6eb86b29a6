/*
 * Shows the species collection of the user passed in the intent, each row giving scientific and
 * common names, an image and a sighting count. onCreate reads the user, sets the toolbar title
 * from it and sends a request keyed by the user's id. The JSON array is parsed on a worker thread,
 * and the list or a "no items" label is shown on the UI thread. A request failure shows its
 * message in a dialog, while a parse failure only shows the "no items" label.
 */
package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cylatra.biod.questagame.data.SightingSpecies;
import com.cylatra.biod.questagame.data.User;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class UniqueSpeciesActivity extends AppCompatActivity {

	private CollectionAdapter mAdapter;
	/**
	 * Read from the "user" extra. Its id builds the request path and its full name becomes the
	 * toolbar title.
	 */
	private User mUser;
	private Dialog mPGDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unique_species_list);
		mUser = getIntent().getParcelableExtra("user");
		// The action bar is set up before the request, so the title is in place while the progress
		// dialog shows.
		initActionBar();
		getUniqueSpecies();
	}

	private void getUniqueSpecies() {
		mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
		// The user id is placed in the path; for example, id 42 gives /api/user/collection/42.
		WebService.sendRequest(this, "get",
				String.format("/api/user/collection/%d",
						mUser.getId()), null, new WebService.ResponseHandler() {
					@Override
					public void onSuccess(String responseAsString) {
						if (responseAsString != null) {
							parseSightingSpecies(responseAsString);
						}
					}

					@Override
					public void onFailure(Throwable throwable, String message) {
						if (mPGDialog != null && mPGDialog.isShowing()) {
							mPGDialog.dismiss();
						}
						AppUtil.showDialog(message, UniqueSpeciesActivity.this);
					}
				});
	}

	private void parseSightingSpecies(final String responseAsString) {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				ObjectMapper mapper = new ObjectMapper();
				// Unknown fields are ignored so that new server properties do not break parsing. On a
				// parse error the progress dialog is dismissed and the "no items" label is shown.
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				try {
					// Parsed into a local final list so the UI-thread runnable can capture it.
					final ArrayList<SightingSpecies> sightingItems = mapper.readValue(responseAsString,
							new TypeReference<ArrayList<SightingSpecies>>() {
							});
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mPGDialog != null && mPGDialog.isShowing()) {
								mPGDialog.dismiss();
							}
							ListView collection_lv = (ListView) findViewById(R.id.lv);
							// A null or empty result shows the label, and only a non-empty list
							// gets an adapter.
							if (sightingItems != null && sightingItems.size() > 0) {
								findViewById(R.id.label_no_items).setVisibility(View.GONE);
								// Resource 0 is passed because getView inflates its own row layout
								// instead of relying on ArrayAdapter's default view.
								mAdapter = new CollectionAdapter(UniqueSpeciesActivity.this, 0, sightingItems);
								collection_lv.setAdapter(mAdapter);
							} else {
								findViewById(R.id.label_no_items).setVisibility(View.VISIBLE);
							}

						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mPGDialog != null && mPGDialog.isShowing()) {
								mPGDialog.dismiss();
							}
							findViewById(R.id.label_no_items).setVisibility(View.VISIBLE);
						}
					});
				}
			}
		});
		t.start();
	}

	private void initActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
		((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title)).setText(mUser.getFullname());

		findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * ArrayAdapter using the view-holder pattern. A row is inflated only when no recycled view is
	 * given, and its holder travels in the view's tag.
	 */
	private class CollectionAdapter extends ArrayAdapter<SightingSpecies> {

		private LayoutInflater mInflater;

		public CollectionAdapter(Context context, int resource, ArrayList<SightingSpecies> list) {
			super(context, resource, list);
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.row_sighting_species, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
				// Each newly inflated row gets its own selector drawable from AppUtil.
				convertView.setBackgroundDrawable(AppUtil
						.getListSelectorNew(UniqueSpeciesActivity.this));
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			SightingSpecies species = getItem(position);
			MImageLoader.displayImage(UniqueSpeciesActivity.this,
					species.getImage_url(), holder.image_name, R.drawable.user_stub);
			holder.species_name.setText(species.getSname());
			holder.species_common_name.setText(species.getCname());
			String label_sighting_count = getString(R.string.sighting_count);
			// Locale.ENGLISH keeps the count's digits in Western form whatever the device locale.
			String labelSightingCount = String.format(Locale.ENGLISH,
					label_sighting_count, species.getSighting_count());
			holder.sighting_count.setText(labelSightingCount);
			return convertView;
		}

		private class ViewHolder {
			public ImageView image_name;
			public TextView species_name;
			public TextView species_common_name;
			public TextView sighting_count;

			public ViewHolder(View convertView) {
				image_name = (ImageView) convertView.findViewById(R.id.species_image);
				species_name = (TextView) convertView.findViewById(R.id.species_name);
				species_common_name = (TextView) convertView
						.findViewById(R.id.species_common_name);
				sighting_count = (TextView) convertView.findViewById(R.id.sighting_count);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen to analytics under the class's simple name each time it resumes.
		AppUtil.trackAnalyticScreen(this, UniqueSpeciesActivity.class.getSimpleName());
	}
}
