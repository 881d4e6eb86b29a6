/*
 * Shows the user's inventory of shop supplies in a grid and lets the user send one back to
 * storage. On creation it requests the inventory, parses the JSON array into UserShopItem objects
 * on a background thread, then returns to the UI thread to close the progress dialog and either
 * fill the grid or show the empty label. Tapping a cell opens a detail dialog whose button posts
 * the item's id to the server. The supply_id in the reply is then removed from the shared list and
 * the adapter refreshed. The list field and the progress dialog field are shared between the
 * loading path and the back-to-storage path.
 */
package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylatra.biod.questagame.data.UserShopItem;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class InventoryActivity extends BaseSlidingActivity {

	private GridView mInventoryGrid;
	/**
	 * Progress dialog shared by the inventory load and the back-to-storage request; each new
	 * request replaces the reference, and the completion handlers close whichever one it holds if
	 * it is still showing.
	 */
	private Dialog mPGDialog;
	private InventoryAdapter mAdapter;
	/**
	 * Written on the parsing thread and read on the UI thread; it stays null until the first
	 * successful parse, and back-to-storage replies remove entries from it in place, which the
	 * adapter sees because it wraps this same list.
	 */
	private ArrayList<UserShopItem> mInvetorySupplyList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inventory);
		mInventoryGrid = (GridView) findViewById(R.id.grid_inventory);
		// The request is asynchronous, so onCreate returns before any data exists; the grid is
		// filled later by initInventoryScreen.
		getInventorySupply();
		super.updateSideMenu();
	}

	@Override
	public void onResume(){
		super.onResume();
		AppUtil.trackAnalyticScreen(this, InventoryActivity.class.getSimpleName());
	}

	private void getInventorySupply() {
		// The progress dialog is dismissed on failure or after parsing; a null response leaves
		// it showing.
		mPGDialog = ProgressDialog.show(InventoryActivity.this, getString(R.string.loading));
		// GET with no parameters; a non-null body goes to the parser, which does its JSON work off
		// the main thread.
		WebService.sendRequest(InventoryActivity.this, "get", "/api/user/inventory", null,
				new WebService.ResponseHandler() {

					@Override
					public void onSuccess(String response) {
						if (response != null) {
							parseInventorySupply(response);
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						if (mPGDialog != null && mPGDialog.isShowing()) {
							mPGDialog.dismiss();
						}
						AppUtil.showErrorDialog(content, InventoryActivity.this);
					}
				});

	}

	private void parseInventorySupply(final String response) {
		// Jackson parsing runs on a new thread, and each outcome posts its view work back with
		// runOnUiThread because views may only be touched on the main thread.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				ObjectMapper mapper = new ObjectMapper();
				// Ignoring unknown properties lets items carry extra fields without making the
				// whole parse throw.
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				try {
					// The anonymous TypeReference keeps the generic element type, so Jackson
					// builds UserShopItem objects rather than maps.
					mInvetorySupplyList = mapper.readValue(response, new TypeReference<ArrayList<UserShopItem>>() {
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
							// On a parse failure the list keeps its earlier value (null on the
							// first load), so the screen is set up before the error dialog, which
							// is built from the raw response.
							initInventoryScreen();
							AppUtil.showErrorDialog(AppUtil.parseErrorResponse(InventoryActivity.this, response, null), InventoryActivity.this);
						}
					});
				}
			}
		});
		thread.start();
	}

	private void initInventoryScreen() {
		// Null and empty both show the no-items label; the adapter is created only when there is
		// at least one item.
		if (mInvetorySupplyList != null && mInvetorySupplyList.size() > 0) {
			findViewById(R.id.label_no_items).setVisibility(View.GONE);
			// 0 is passed as the text view resource id because getView inflates its own row layout
			// and never uses it.
			mAdapter = new InventoryAdapter(this, 0, mInvetorySupplyList);
			mInventoryGrid.setAdapter(mAdapter);
		} else {
			findViewById(R.id.label_no_items).setVisibility(View.VISIBLE);
		}
	}

	private class InventoryAdapter extends ArrayAdapter<UserShopItem> {

		private LayoutInflater mInflater;

		public InventoryAdapter(Context context, int textViewResourceId, ArrayList<UserShopItem> objects) {
			super(context, textViewResourceId, objects);
			mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		public View getView(final int position, View view, ViewGroup viewgroup) {
			ViewHolder viewholder;
			// Rows are recycled: only a new row is inflated and tagged with a ViewHolder, while a
			// reused row gets its cached child views back from the tag.
			if (view == null) {
				view = mInflater.inflate(R.layout.row_inventory, null);
				viewholder = new ViewHolder(view);
				view.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) view.getTag();
			}

			// days_count is a format string filled with the days left and then rendered as HTML,
			// so markup in the resource is shown styled.
			String days = String.format(getString(R.string.days_count), getItem(position).getDaysLeft());
			viewholder.days_left.setText(Html.fromHtml(days));
			viewholder.quest_name.setText(getItem(position).getQuestTitle());
			viewholder.supply_name.setText(getItem(position).getShop().getTitle());
			// Image paths from the server are appended to the service's base URL; items without an
			// image skip loading.
			if (getItem(position).getShop().getImage() != null) {
				MImageLoader.displayImage(InventoryActivity.this, WebService.BASE_URL
						+ getItem(position).getShop().getImage().getMain(), viewholder.image_name, R.drawable.user_stub);
			}
			// Captured as final so the listener opens this row's item; when the row view is
			// reused, it gets a new listener.
			final UserShopItem item = getItem(position);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showInventorySupplyDetailDialog(item);
				}
			});
			return view;
		}

		/**
		 * Builds a fresh dialog showing the same fields as the row, with a cancel button and a
		 * button that sends the item back to storage.
		 */
		private void showInventorySupplyDetailDialog(final UserShopItem item) {
			final Dialog dialog = new Dialog(InventoryActivity.this);
			dialog.setContentView(R.layout.dialog_inventory_supply);
			dialog.setTitle("Inventory Supply");
			((TextView) dialog.findViewById(R.id.supply_name)).setText(item.getShop().getTitle());
			((TextView) dialog.findViewById(R.id.quest_name)).setText(item.getQuestTitle());
			String days = String.format(getString(R.string.days_count), item.getDaysLeft());
			((TextView) dialog.findViewById(R.id.days_left)).setText(Html.fromHtml(days));
			if (item.getShop().getImage() != null) {
				MImageLoader.displayImage(InventoryActivity.this, WebService.BASE_URL + item.getShop().getImage().getMain(),
						(ImageView) dialog.findViewById(R.id.img_item), R.drawable.user_stub);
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
					// The request starts before this dialog closes, and its own progress dialog
					// covers the screen until the reply arrives.
					userSupplyBackToStorage(item.getId());
					dialog.dismiss();
				}
			});
			dialog.show();
		}

		/**
		 * POSTs the id as the string parameter supply_id; the supply_id in the reply, not this
		 * argument, decides which entry is removed.
		 */
		private void userSupplyBackToStorage(int supply_id) {
			mPGDialog = ProgressDialog.show(InventoryActivity.this, getString(R.string.loading));
			Bundle bundle = new Bundle();
			bundle.putString("supply_id", String.valueOf(supply_id));
			WebService.sendRequest(InventoryActivity.this, "post", "/api/user/supply/back_to_storage",
					bundle, new WebService.ResponseHandler() {

						@Override
						public void onSuccess(String response) {
							if (response != null) {
								parseSupplyBackStorageDetails(response);
							}
						}

						@Override
						public void onFailure(Throwable error, String content) {
							if (mPGDialog != null && mPGDialog.isShowing()) {
								mPGDialog.dismiss();
							}
							AppUtil.showErrorDialog(content, InventoryActivity.this);
						}
					});
		}

		/**
		 * success means the reply's success field is 1; removal happens either way. optInt gives 0
		 * for a missing key, so a reply without supply_id matches only an item whose id is 0. For
		 * example, {"success":1,"supply_id":42} removes the item with id 42, refreshes the grid
		 * and shows the confirmation.
		 */
		protected void parseSupplyBackStorageDetails(String response) {
			try {
				JSONObject jObject = new JSONObject(response);
				boolean success = jObject.optInt("success") == 1;
				int supply_id = jObject.optInt("supply_id");
				for (int i = 0; i < mInvetorySupplyList.size(); i++) {
					if (mInvetorySupplyList.get(i).getId() == supply_id) {
						mInvetorySupplyList.remove(i);
					}
				}
				// The adapter wraps the same list, so this refresh alone makes the removed cell
				// disappear.
				mAdapter.notifyDataSetChanged();
				if (mPGDialog != null && mPGDialog.isShowing()) {
					mPGDialog.dismiss();
				}
				// Only success shows a message; failure just closes the progress dialog, and an
				// exception closes it and shows an error.
				if (success) {
					AppUtil.showDialog("Supply moved back to storage!!", InventoryActivity.this);
				}
			} catch (Exception e) {
				if (mPGDialog != null && mPGDialog.isShowing()) {
					mPGDialog.dismiss();
				}
				AppUtil.showErrorDialog(AppUtil.parseErrorResponse(InventoryActivity.this, response, null), InventoryActivity.this);
			}
		}

		/**
		 * Caches the four child views of a row so recycled rows skip findViewById.
		 */
		private class ViewHolder {

			public ImageView image_name;
			public TextView supply_name;
			public TextView days_left;
			public TextView quest_name;

			public ViewHolder(View view) {
				image_name = (ImageView) view.findViewById(R.id.img_supply);
				supply_name = (TextView) view.findViewById(R.id.supply_name);
				days_left = (TextView) view.findViewById(R.id.days_left);
				quest_name = (TextView) view.findViewById(R.id.quest_name);
			}
		}
	}
}
