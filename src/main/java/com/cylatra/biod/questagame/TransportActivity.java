/*
 * Lets the user pick one transport item, shows how much room it leaves for inventory supplies, and
 * returns the choice to the caller. The transport list comes from the launching intent or, when it
 * is absent and the screen was not opened from startup, from a storage request parsed on a worker
 * thread. Either way initScreen builds the list and then requests the inventory. That response
 * fills a three-column grid and the space message, and tapping a supply opens a dialog that can
 * send it back to storage. mCurrentTransport is shared by the row highlight, the space count and
 * the result intent, and one progress-dialog field serves every request.
 */
package com.cylatra.biod.questagame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.data.UserShopItem;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.StyleableButton;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class TransportActivity extends AppCompatActivity {

	private RecyclerView mList;
	private TransportAdapter mAdapter;
	private ArrayList<UserShopItem> mTransportList;
	/**
	 * The selected transport. Rows compare ids with it to choose the highlighted row,
	 * setSpaceMessage reads its capacity, and the OK button returns it.
	 */
	private UserShopItem mCurrentTransport;
	/**
	 * When true, initScreen replaces the list with a single row holding the passed-in transport
	 * and clears the selection.
	 */
	private boolean mFromStartup;
	/**
	 * Shared by every request in this screen. Each new request overwrites it, and each handler
	 * dismisses whatever it holds at that moment.
	 */
	private Dialog mPGDialog;
	/**
	 * Filled from the inventory response. Its size is subtracted from the transport's capacity,
	 * and back-to-storage responses remove entries from it.
	 */
	private ArrayList<UserShopItem> mInvetorySupplyList;
	private RecyclerView mInventoryGrid;
	private InventoryAdapter mInventoryAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transport_screen);
		mList = (RecyclerView) findViewById(R.id.transport_list);
		mInventoryGrid = (RecyclerView) findViewById(R.id.grid_inventory);
		// Inventory supplies are laid out three per row.
		mInventoryGrid.setLayoutManager(new GridLayoutManager(this, 3));
		// Both extras are optional. A missing current transport leaves no row highlighted and
		// hides the space message.
		mCurrentTransport = getIntent().getParcelableExtra("current_transport");
		mTransportList = getIntent()
				.getParcelableArrayListExtra("storage_transport_list");
		mFromStartup = getIntent().getBooleanExtra("from_startup",
				false);
		initActionBar();
		// A transport list in the intent, or a startup launch, skips the network fetch. In the
		// startup case initScreen builds the list from the current transport.
		if (mTransportList == null && !mFromStartup) {
			getTransports();
		} else {
			initScreen();
		}

	}

	private void initActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
		((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title)).setText(getString(R.string.select_transport));
		((StyleableButton) findViewById(R.id.btn_ok)).setVisibility(View.VISIBLE);

		((StyleableButton) findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The result carries both the selection and the list. Passing that list back in
				// through the same extra makes onCreate skip the storage request.
				Intent intent = new Intent();
				intent.putExtra("current_transport",
						mCurrentTransport);
				intent.putExtra("storage_transport_list",
						mTransportList);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});


		findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back closes without setResult, so the caller receives the default cancelled
				// result.
				finish();
			}
		});


	}

	private void getTransports() {
		// The same mPGDialog field is reused by the inventory request, so a later show replaces
		// this reference. The dialog is dismissed on failure or once parsing ends.
		mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
		Bundle params = new Bundle();
		params.putString("item_type", "transport");
		WebService.sendRequest(this, "get", "/api/user/storage",
				params, new WebService.ResponseHandler() {
					@Override
					public void onSuccess(String responseAsString) {
						if (responseAsString != null) {
							parseTransportList(responseAsString);
						}
					}

					@Override
					public void onFailure(Throwable throwable, String message) {
						if (mPGDialog != null && mPGDialog.isShowing()) {
							mPGDialog.dismiss();
						}
						AppUtil.showErrorDialog(message, TransportActivity.this);
					}
				});
	}

	/**
	 * Jackson parsing runs off the UI thread. Results go back through runOnUiThread because views
	 * and dialogs may only be touched on the UI thread.
	 */
	private void parseTransportList(final String responseAsString) {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				// Unknown JSON fields are ignored so extra server properties do not fail the
				// parse. On a parse error the progress dialog is dismissed and an error is shown.
				ObjectMapper mapper = new ObjectMapper();
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				try {
					// The TypeReference keeps the generic element type, so each JSON element
					// becomes a UserShopItem rather than a map.
					mTransportList = mapper.readValue(responseAsString,
							new TypeReference<ArrayList<UserShopItem>>() {
							});
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mPGDialog != null && mPGDialog.isShowing()) {
								mPGDialog.dismiss();
							}
							initScreen();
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
							// The error text is derived from the raw response body by
							// AppUtil.parseErrorResponse.
							AppUtil.showErrorDialog(AppUtil.parseErrorResponse(TransportActivity.this, responseAsString, null), TransportActivity.this);
						}
					});
				}
			}
		});
		t.start();
	}

	/**
	 * Builds the transport list first and only then starts the inventory request, so the inventory
	 * always loads after the transports are known.
	 */
	private void initScreen() {
		// Startup launch: the list becomes just the passed-in transport and the selection is
		// cleared. No row starts highlighted, and setSpaceMessage later hides the space text.
		if (mFromStartup) {
			mTransportList = new ArrayList<UserShopItem>();
			mTransportList.add(mCurrentTransport);
			mCurrentTransport = null;

		}
		mAdapter = new TransportAdapter(mTransportList);
		mList.setLayoutManager(new LinearLayoutManager(this));
		mList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		mList.setAdapter(mAdapter);
		getInventorySupply();

	}

	/**
	 * Single-choice list. The row whose id matches mCurrentTransport gets the active background,
	 * and a tap moves the selection to the tapped item.
	 */
	private class TransportAdapter extends RecyclerView.Adapter<TransportAdapter.ViewHolder> {
		/**
		 * Last row view given the active background. Each click handler clears the view it
		 * captured before highlighting the tapped row.
		 */
		private View oldView = null;
		private ArrayList<UserShopItem> objects;

		public TransportAdapter(ArrayList<UserShopItem> objects) {
			this.objects = objects;
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			public ImageView image_name;
			public TextView transport_name;
			public TextView units;

			public ViewHolder(View itemView) {
				super(itemView);
				image_name = (ImageView) itemView.findViewById(R.id.transport_image);
				transport_name = (TextView) itemView.findViewById(R.id.transport_name);
				units = (TextView) itemView.findViewById(R.id.units);
			}
		}


		@Override
		public TransportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).
					inflate(R.layout.row_transport_item, parent, false);
			oldView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transport_item, parent, false);
			return new ViewHolder(v);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			final UserShopItem userShopItem = objects.get(position);
			// Ids are compared rather than object identity, because the selection and the list
			// items can be separately parceled or deserialized copies.
			if (mCurrentTransport != null && userShopItem.getId() == mCurrentTransport.getId()) {
				holder.itemView.setBackgroundResource(R.drawable.bt_activity_active);
				oldView = holder.itemView;
			} else {
				holder.itemView.setBackgroundColor(Color.TRANSPARENT);
			}
			String label_units = getString(R.string.units_count);
			// The capacity, which is the shop's constraint value, is put into the units_count
			// format. That text may carry HTML markup, hence Html.fromHtml.
			String labelUnits = String.format(label_units, userShopItem.getShop().getConstraintValue());
			holder.units.setText(Html.fromHtml(labelUnits));
			holder.transport_name.setText(userShopItem.getShop().getTitle());

			if (userShopItem.getShop().getImage() != null) {
				String imagePath = AppUtil.getImageUrl(userShopItem.getShop().getImage().getOriginal());
				MImageLoader.displayImage(TransportActivity.this, imagePath, holder.image_name, R.drawable.user_stub);
			}

			// The click handler captures the highlighted view as it stood when this row was bound.
			final View oldView1 = oldView;
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mCurrentTransport = userShopItem;
					oldView1.setBackgroundResource(R.color.transparent);
					v.setBackgroundResource(R.drawable.bt_activity_active);
					// notifyDataSetChanged rebinds every row, so the highlight is then recomputed
					// from mCurrentTransport's id.
					TransportAdapter.this.notifyDataSetChanged();

				}
			});

		}

		@Override
		public int getItemCount() {
			return objects.size();
		}
	}

	/**
	 * Free space is the transport's constraint value minus the number of inventory supplies, and a
	 * null inventory list counts as 0. For example, capacity 6 with 4 supplies gives 2. When
	 * nothing is selected, the message view is hidden instead.
	 */
	private void setSpaceMessage() {
		if (mCurrentTransport != null) {
			int inventorySupplySize = 0;
			if (mInvetorySupplyList != null) {
				inventorySupplySize = mInvetorySupplyList.size();
			}
			int available_size = mCurrentTransport.getShop().getConstraintValue()
					- inventorySupplySize;
			String message = String.format(getString(R.string.msg_space), available_size);
			((TextView) findViewById(R.id.msg_space)).setText(message);

			// Like the rows, the image is shown only when the shop item has one.
			if (mCurrentTransport.getShop().getImage() != null) {
				String imagePath = AppUtil.getImageUrl(mCurrentTransport.getShop().getImage().getOriginal());
				MImageLoader.displayImage(TransportActivity.this, imagePath, (ImageView) findViewById(R.id.current_transport_image), R.drawable.stub_quest);
			}

		} else {
			((TextView) findViewById(R.id.msg_space)).setVisibility(View.GONE);
		}

	}

	/**
	 * Called from initScreen and sent without parameters. Its progress dialog replaces the earlier
	 * one, which in the fetch path was already dismissed on the UI thread before initScreen ran.
	 */
	private void getInventorySupply() {
		mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
		WebService.sendRequest(this, "get",
				"/api/user/inventory", null, new WebService.ResponseHandler() {
					@Override
					public void onSuccess(String responseAsString) {
						if (responseAsString != null) {
							parseInventorySupply(responseAsString);
						}
					}

					@Override
					public void onFailure(Throwable throwable, String message) {
						if (mPGDialog != null && mPGDialog.isShowing()) {
							mPGDialog.dismiss();
						}
						AppUtil.showErrorDialog(message, TransportActivity.this);
					}
				});
	}

	/**
	 * Same worker-thread pattern as parseTransportList. On success, initInventoryScreen runs on
	 * the UI thread with the new supply count.
	 */
	private void parseInventorySupply(final String responseAsString) {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				ObjectMapper mapper = new ObjectMapper();
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				try {
					// Written on the worker thread and read afterwards on the UI thread by
					// initInventoryScreen and the grid adapter.
					mInvetorySupplyList = mapper.readValue(responseAsString,
							new TypeReference<ArrayList<UserShopItem>>() {
							});
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mPGDialog != null && mPGDialog.isShowing()) {
								mPGDialog.dismiss();
							}
							initInventoryScreen();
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
							AppUtil.showErrorDialog(AppUtil.parseErrorResponse(TransportActivity.this, responseAsString, null), TransportActivity.this);
						}
					});
				}
			}
		});
		t.start();
	}

	private void initInventoryScreen() {
		// Runs before the empty check, so the free space reflects the supply count even when the
		// grid stays empty.
		setSpaceMessage();
		// A null or empty list shows the "no items" label and leaves the grid without an adapter.
		if (mInvetorySupplyList != null && mInvetorySupplyList.size() > 0) {
			findViewById(R.id.label_no_items).setVisibility(View.GONE);
			mInventoryAdapter = new InventoryAdapter(mInvetorySupplyList);
			mInventoryGrid.setAdapter(mInventoryAdapter);
		} else {
			findViewById(R.id.label_no_items).setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Grid of supplies. Each cell shows days left, quest and supply name, and opens a detail
	 * dialog when tapped.
	 */
	private class InventoryAdapter extends RecyclerView.Adapter<InventoryAdapter.ViewHolder> {
		private LayoutInflater mInflater;
		private ArrayList<UserShopItem> objects;


		public InventoryAdapter(
				ArrayList<UserShopItem> user) {
			this.objects = user;
		}

		@Override
		public InventoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).
					inflate(R.layout.row_inventory, parent, false);
			return new ViewHolder(v);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			final UserShopItem userShopItem = objects.get(position);
			String label_days = getString(R.string.days_count);
			// Days left are put into the days_count format and rendered as HTML, the same way the
			// transport rows render units.
			String labelUnits = String.format(label_days, userShopItem.getDaysLeft());
			holder.days_left.setText(Html.fromHtml(labelUnits));
			holder.quest_name.setText(userShopItem.getQuestTitle());
			holder.supply_name.setText(userShopItem.getShop().getTitle());

			if (userShopItem.getShop().getImage() != null) {
				// Inventory images put the server's address before the path, as the transport
				// rows do through AppUtil.getImageUrl.
				String imagePath = WebService.BASE_URL + userShopItem.getShop().getImage().getOriginal();
				MImageLoader.displayImage(TransportActivity.this, imagePath, holder.image_name, R.drawable.user_stub);
			}

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showInventorySupplyDetailDialog(userShopItem);
				}
			});

		}

		@Override
		public int getItemCount() {
			return objects.size();
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			public ImageView image_name;
			public TextView supply_name;
			public TextView days_left;
			public TextView quest_name;

			public ViewHolder(View convertView) {
				super(convertView);
				image_name = (ImageView) convertView.findViewById(R.id.img_supply);
				supply_name = (TextView) convertView.findViewById(R.id.supply_name);
				days_left = (TextView) convertView.findViewById(R.id.days_left);
				quest_name = (TextView) convertView.findViewById(R.id.quest_name);
			}
		}

		/**
		 * Detail dialog that repeats the cell's fields. Its back-to-storage button sends the
		 * request and closes the dialog without waiting for the response.
		 */
		private void showInventorySupplyDetailDialog(final UserShopItem userShopItem) {
			final Dialog dialog = new Dialog(TransportActivity.this);
			dialog.setContentView(R.layout.dialog_inventory_supply);
			dialog.setTitle("Inventory Supply");
			((TextView) dialog.findViewById(R.id.supply_name)).setText(userShopItem.getShop().getTitle());
			((TextView) dialog.findViewById(R.id.quest_name)).setText(userShopItem.getQuestTitle());

			String label_days = getString(R.string.days_count);
			String labelDays = String.format(label_days, userShopItem.getDaysLeft());
			((TextView) dialog.findViewById(R.id.days_left)).setText(Html.fromHtml(labelDays));
			if (userShopItem.getShop().getImage() != null) {
				String imagePath = WebService.BASE_URL + userShopItem.getShop().getImage().getOriginal();
				MImageLoader.displayImage(TransportActivity.this, imagePath, (ImageView) dialog.findViewById(R.id.img_item), R.drawable.user_stub);
			}


			((Button) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			((Button) dialog.findViewById(R.id.btn_back_storage)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					userSupplyBackToStorage(userShopItem.getId());
					dialog.dismiss();
				}
			});

			dialog.show();
		}

		/**
		 * Posts the supply id as a string parameter. The response is parsed directly in the
		 * callback, without a worker thread.
		 */
		private void userSupplyBackToStorage(int id) {
			mPGDialog = ProgressDialog.show(TransportActivity.this, getString(R.string.loading));
			Bundle params = new Bundle();
			params.putString("supply_id", String.valueOf(id));
			WebService.sendRequest(TransportActivity.this, "post",
					"/api/user/supply/back_to_storage", params,
					new WebService.ResponseHandler() {
						@Override
						public void onSuccess(String responseAsString) {
							if (responseAsString != null) {
								parseSupplyBackStorageDetails(responseAsString);
							}
						}

						@Override
						public void onFailure(Throwable throwable, String message) {
							if (mPGDialog != null && mPGDialog.isShowing()) {
								mPGDialog.dismiss();
							}
							AppUtil.showErrorDialog(message, TransportActivity.this);
						}
					});
		}

		/**
		 * The list is pruned by the supply_id the response carries, not by the id that was sent.
		 * optInt yields 0 when the key is missing.
		 */
		protected void parseSupplyBackStorageDetails(String responseAsString) {
			JSONObject json;
			boolean success = false;
			try {
				json = new JSONObject(responseAsString);
				// Only a success value of exactly 1 shows the confirmation dialog. A matching item
				// is removed either way.
				if (json.optInt("success") == 1) {
					success = true;
				}
				int supply_id = json.optInt("supply_id");
				for (int i = 0; i < mInvetorySupplyList.size(); i++) {
					if (mInvetorySupplyList.get(i).getId() == supply_id) {
						mInvetorySupplyList.remove(i);
					}
				}
				InventoryAdapter.this.notifyDataSetChanged();
				if (mPGDialog != null && mPGDialog.isShowing()) {
					mPGDialog.dismiss();
				}
				if (success) {
					AppUtil.showDialog("Supply moved back to storage!!", TransportActivity.this);
				}
			} catch (Exception e) {
				if (mPGDialog != null && mPGDialog.isShowing()) {
					mPGDialog.dismiss();
				}
				// Any exception, including malformed JSON, is reported using text derived from the
				// raw response.
				AppUtil.showErrorDialog(AppUtil.parseErrorResponse(TransportActivity.this, responseAsString, null), TransportActivity.this);
			}
		}
	}




	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen to analytics under the class's simple name each time it resumes.
		AppUtil.trackAnalyticScreen(this, TransportActivity.class.getSimpleName());
	}
}
