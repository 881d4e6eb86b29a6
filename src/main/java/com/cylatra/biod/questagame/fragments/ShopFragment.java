/*
 * Shows one category of shop items in a list and lets the user open, sort and buy them.
 * onCreateView reads the shop type, the full item list and the gift flags from the arguments. It
 * keeps the items of that type, dropping those above the stored player level unless the screen is
 * for a gift, into the list that backs the adapter. Sorting reorders that same list in place and
 * then refreshes the adapter. The purchase path posts the item id to the server. On success it
 * publishes a UserShopItem on the event bus, lowers the stored gold by the item's cost and tells
 * the host activity through GoldUpdateListener.
 */
package com.cylatra.biod.questagame.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylatra.biod.questagame.BusProvider;
import com.cylatra.biod.questagame.Preferences;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.ShopDetailsActivity;
import com.cylatra.biod.questagame.data.ShopItem;
import com.cylatra.biod.questagame.data.User;
import com.cylatra.biod.questagame.data.UserShopItem;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Keeps the public no-argument constructor below, which the framework needs to recreate the
 * fragment.
 */
public class ShopFragment extends Fragment {
	private Context mContext;
	/**
	 * Backing list handed to the adapter; adding to or sorting this exact instance is what changes
	 * the rows.
	 */
	private ArrayList<ShopItem> categorizedItems;
	private ShopAdapter adapter;
	private View parentView;
	private String shopType;
	/**
	 * Every item passed in the arguments, of all types; filtered by getCategorizedShopItems.
	 */
	private ArrayList<ShopItem> shopItems;
	/**
	 * Set when a purchase request starts and dismissed by the request callbacks, so it is shared
	 * across the adapter's methods.
	 */
	private Dialog pgDialog;

	/**
	 * This boolean is used to determine if instance of this class is opened
	 * from give gift activity or not
	 */
	private boolean isFromGiveGift;
	/**
	 * User object which is passed to publish an shop item logs as gift
	 */
	private User giftUser;

	/**
	 * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the root view so onCreateView can look up the list and return it.
		parentView = inflater.inflate(R.layout.shop_grid, null);
		mContext = getActivity();
		// mListener stays null when the host does not implement the interface, and the purchase
		// code checks for that.
		if (getActivity() instanceof GoldUpdateListener) {
			mListener = (GoldUpdateListener) getActivity();
		}
		Bundle extras = getArguments();
		if (extras != null) {
			shopType = extras.getString("shop_type");
			shopItems = extras
					.getParcelableArrayList("shop_item");
			isFromGiveGift = extras.getBoolean(
					"is_from_give_gift", false);
			giftUser = extras.getParcelable("gift_user");
		}
		categorizedItems = new ArrayList<ShopItem>();

		// The 0 resource id is not used for rows because ShopAdapter.getView inflates
		// row_shop_item itself.
		adapter = new ShopAdapter(mContext, 0, categorizedItems);
		ListView listView = (ListView) parentView.findViewById(R.id.shop_list);
		listView.setAdapter(adapter);

		// A shop type other than these three leaves the list empty and never sets the options menu
		// flag.
		if (Objects.equals(shopType, "supply")) {
			categorizedItems.addAll(getCategorizedShopItems());
			setHasOptionsMenu(false);
			adapter.notifyDataSetChanged();
		} else if (Objects.equals(shopType, "equipment")) {
			categorizedItems.addAll(getCategorizedShopItems());
			setHasOptionsMenu(true);
			// Equipment starts sorted by response time, the first choice of its sort menu.
			orderBy("response_time");
			adapter.notifyDataSetChanged();
		} else if (Objects.equals(shopType, "transport")) {
			categorizedItems.addAll(getCategorizedShopItems());
			setHasOptionsMenu(false);
			adapter.notifyDataSetChanged();
		}

		return parentView;
	}

	/**
	 * Shows a message dialog; its OK button stores false under popup_supplies when isSupplies is
	 * true, otherwise under popup_transport.
	 */
	public void showDialog(String details, Context mContext, String title,
			boolean isSupplies) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
		alertDialog.setTitle(title);
		// HTML markup in details is rendered; a null details string gets a fixed fallback message
		// instead.
		if (details != null) {
			alertDialog.setMessage(Html.fromHtml(details));
		} else {
			alertDialog.setMessage("Some unknown error occurred");
		}
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (isSupplies) {
							// Uses the fragment's context field, because the mContext parameter
							// shadows it inside this method.
							SharedPreferencesUtil
									.putSharedPreferencesBoolean(ShopFragment.this.mContext,
											"popup_supplies", false);
						} else {
							SharedPreferencesUtil
									.putSharedPreferencesBoolean(ShopFragment.this.mContext,
											"popup_transport", false);
						}
						dialog.dismiss();
					}
				});
		alertDialog.show();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Only equipment has a sort menu, matching the setHasOptionsMenu(true) call in
		// onCreateView.
		if (Objects.equals(shopType, "equipment")) {
			inflater.inflate(R.menu.shop_menu, menu);
		}
	}

	/**
	 * GoldUpdateListener interface
	 */
	private GoldUpdateListener mListener;

	/**
	 * GoldUpdateListener interface
	 */
	public interface GoldUpdateListener {

		/**
		 * Called after a successful purchase, once the stored gold total has been lowered by the
		 * item's cost.
		 */
		void updateUserGold();

	}

	/**
	 * Returns the shop items of the current shop type; unless opened for a
	 * gift, only those the user's level allows
	 * 
	 * @return the shop items to show in this fragment
	 */
	private ArrayList<ShopItem> getCategorizedShopItems() {
		// A null shopItems gives an empty list, so the screen shows no rows rather than failing.
		ArrayList<ShopItem> shopItemList = new ArrayList<ShopItem>();
		if (shopItems != null) {
			// A missing exp_level reads as 0, so only items with required level 0 or lower pass.
			int user_level = SharedPreferencesUtil.getSharedPreferencesInt(
					mContext, "exp_level", 0);
			for (int i = 0; i < shopItems.size(); i++) {
				// Example: with user level 3 and same-type items needing levels 2, 3 and 5, the
				// first two are kept; in gift mode all three are kept.
				if (shopItems.get(i).getType().equals(shopType)) {
					if (isFromGiveGift) {
						shopItemList.add(shopItems.get(i));
					} else {
						if (shopItems.get(i).getRequired_level() <= user_level)
							shopItemList.add(shopItems.get(i));
					}
				}
			}
		}
		return shopItemList;
	}

	/**
	 * Constructor
	 */
	public ShopFragment() {
		// Arguments, not constructor parameters, carry the data, since the framework recreates
		// fragments with this constructor.
		super();
	}

	/**
	 * @see Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Reports this screen's class name each time the fragment becomes visible.
		AppUtil.trackAnalyticScreen(getActivity().getApplicationContext(),
				ShopFragment.class.getSimpleName());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menuResponseTime) {
			orderBy("response_time");
			return true;
		} else if (item.getItemId() == R.id.menuDepthOfId) {
			orderBy("depth_of_id");
			return true;
		} else if (item.getItemId() == R.id.menuGoldCost) {
			orderBy("gold_cost");
		}
		// Every path returns true, including an id that matches no sort item, so the menu event is
		// always marked handled.
		return true;
	}

	/**
	 * Orders the List of shop items
	 * 
	 * @param value
	 */
	private void orderBy(String value) {

		// Sorts ascending in place; an unknown value changes nothing. Example: response values 5,
		// 2, 8 become 2, 5, 8.
		switch (value) {
		case "response_time":
			Collections.sort(categorizedItems, new Comparator<ShopItem>() {
				@Override
				public int compare(final ShopItem c1, final ShopItem c2) {

					// Compares the int constraint value, the same number the equipment row shows
					// as the response-time rating.
					return c1.getConstraintValue() - c2.getConstraintValue();
				}
			});
			adapter.notifyDataSetChanged();
			break;
		case "depth_of_id":
			Collections.sort(categorizedItems, new Comparator<ShopItem>() {
				@Override
				public int compare(final ShopItem c1, final ShopItem c2) {
					// Depth is a fractional number here, so its difference is cast to int to give
					// the comparator result.
					return (int) (c1.getDepth() - c2.getDepth());
				}
			});

			adapter.notifyDataSetChanged();
			break;
		case "gold_cost":
			Collections.sort(categorizedItems, new Comparator<ShopItem>() {
				@Override
				public int compare(final ShopItem c1, final ShopItem c2) {
					return c1.getRequiredGold() - c2.getRequiredGold();
				}
			});
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}

	/**
	 * Adapter used for setting the shopitems in the list
	 */
	private class ShopAdapter extends ArrayAdapter<ShopItem> {

		/**
		 * Obtained from the fragment's context in the constructor and reused for every new row.
		 */
		private LayoutInflater mInflater;

		/**
		 * Constructor of shopadapter
		 * 
		 * @param context
		 * @param textViewResourceId
		 * @param objects
		 */
		public ShopAdapter(Context context, int textViewResourceId,
				ArrayList<ShopItem> objects) {
			super(context, textViewResourceId, objects);
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			View v = convertView;
			// Standard view recycling: a new row is inflated and given its holder and
			// pressed-state background once; a reused row takes the holder from its tag.
			if (v == null) {
				v = mInflater.inflate(R.layout.row_shop_item, null);
				holder = new ViewHolder(v);
				v.setTag(holder);
				v.setBackgroundDrawable(AppUtil.getPressedStateDrawable(mContext));
			} else {
				holder = (ViewHolder) v.getTag();
			}
			final ShopItem item = getItem(position);

			// All rows in one fragment share the same shop type, so recycled rows always need the
			// same kind of text or ratings.
			if (Objects.equals(shopType, "supply")) {
				String progress = String.format(
						getString(R.string.days_count),
						item.getConstraintValue());

				holder.level.setText(Html.fromHtml(progress));
				holder.level.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_day, 0, 0, 0);

			} else if (Objects.equals(shopType, "transport")) {
				String progress = String.format(
						getString(R.string.units_count),
						item.getConstraintValue());
				holder.level.setText(Html.fromHtml(progress));
				holder.level.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_space, 0, 0, 0);
			} else if (Objects.equals(shopType, "equipment")) {
				holder.level.setVisibility(View.GONE);
				holder.layoutRating.setVisibility(View.VISIBLE);
				// Caps at 10 and halves, giving 0 to 5 stars. Example: a constraint value of 7
				// shows 3.5 stars, and 14 shows 5.
				float ratingTime = Math.min(item.getConstraintValue(), 10);
				float ratingId = Math.min(item.getDepth(), 10.0F);
				ratingTime = ratingTime / 2;
				ratingId = ratingId / 2;
				holder.ratingResponseTime.setRating(ratingTime);
				holder.ratingDepthId.setRating(ratingId);
			}

			holder.total.setText(String.valueOf(item.getRequiredGold()));
			holder.name.setText(String.valueOf(item.getTitle()));
			// The image URL is the service base URL plus the item's original image path; the stub
			// drawable is used while loading or on failure.
			if (item.getImage() != null) {
				MImageLoader.displayImage(mContext,
						WebService.BASE_URL + item.getImage().getOriginal(),
						holder.image, R.drawable.user_stub);
			}

			int user_level = SharedPreferencesUtil.getSharedPreferencesInt(
					mContext, "exp_level", 0);

			// Rows the user's level does not allow get no click listener unless the fragment is
			// opened for a gift. A recycled row has any earlier listener cleared.
			if (item.getRequired_level() <= user_level || isFromGiveGift) {
				// open the item details for items the user may buy or give
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent shopActivity = new Intent(mContext,
								ShopDetailsActivity.class);
						shopActivity.putExtra("shop_item",
								item);
						shopActivity.putExtra(
								"is_from_give_gift",
								isFromGiveGift);
						shopActivity.putExtra("gift_user",
								giftUser);
						shopActivity.putExtra(
								"is_buy_item", true);
						// Starts the details screen for a result; onActivityResult receives it.
						startActivityForResult(shopActivity,
								786);
					}
				});
			} else {
				v.setOnClickListener(null);
			}

			// Gift mode never shows the overlay, matching the click rule above that lets gift mode
			// open every item.
			if (isFromGiveGift) {
				holder.disabled.setVisibility(View.GONE);
			} else {
				if (item.getRequired_level() > user_level) {
					holder.disabled.setVisibility(View.VISIBLE);
					// Raises the overlay above the row's other children so it covers them.
					holder.disabled.bringToFront();
				} else {
					holder.disabled.setVisibility(View.GONE);
				}
			}
			return v;
		}

		/**
		 * Displays dialog about the selected shop item
		 * 
		 * @param item
		 */
		private void showShopDetailDialog(final ShopItem item) {
			final Dialog dialog = new Dialog(mContext);
			dialog.setContentView(R.layout.activity_shop_detail);
			dialog.setTitle("Shop Item");
			if (Objects.equals(shopType, "supply")) {
				String progress = String.format(
						getString(R.string.days_count),
						item.getConstraintValue());
				((TextView) dialog.findViewById(R.id.item_days))
						.setText(Html.fromHtml(progress));
				if (item.getDescription() != null) {
					dialog.findViewById(R.id.txt_description).setVisibility(
							View.VISIBLE);
					((StyleableTextView) dialog
							.findViewById(R.id.txt_description)).setText(item
							.getDescription());
				}

			} else if (Objects.equals(shopType, "transport")) {
				String progress = String.format(
						getString(R.string.units_count),
						item.getConstraintValue());
				((TextView) dialog.findViewById(R.id.item_days))
						.setText(Html.fromHtml(progress));
				if (item.getDescription() != null) {
					dialog.findViewById(R.id.txt_description).setVisibility(
							View.VISIBLE);
					((StyleableTextView) dialog
							.findViewById(R.id.txt_description)).setText(item
							.getDescription());
				}
			} else if (Objects.equals(shopType, "equipment")) {
				String strLevel = String.format(getString(R.string.for_level),
						item.getConstraintValue());
				((TextView) dialog.findViewById(R.id.item_days))
						.setVisibility(View.GONE);

				dialog.findViewById(R.id.response_layout).setVisibility(
						View.VISIBLE);

				dialog.findViewById(R.id.depth_id_layout).setVisibility(
						View.VISIBLE);

				// Integer division before the float conversion: a constraint value of 7 gives 3.0
				// stars here, while depth below uses float division.
				float ratingTime = item.getConstraintValue() / 2;
				((RatingBar) dialog.findViewById(R.id.rating_response_time))
						.setRating(ratingTime);
				float ratingId = item.getDepth() / 2.0F;
				((RatingBar) dialog.findViewById(R.id.rating_dept_id))
						.setRating(ratingId);

				if (item.getDescription() != null) {
					dialog.findViewById(R.id.txt_description).setVisibility(
							View.VISIBLE);
					((StyleableTextView) dialog
							.findViewById(R.id.txt_description)).setText(item
							.getDescription());
				}
			}
			((TextView) dialog.findViewById(R.id.item_name)).setText(item
					.getTitle());
			((TextView) dialog.findViewById(R.id.gold_count)).setText(""
					+ item.getRequiredGold());
			if (item.getImage() != null) {
				MImageLoader.displayImage(mContext,
						WebService.BASE_URL + item.getImage().getOriginal(),
						((ImageView) dialog.findViewById(R.id.img_item)),
						R.drawable.user_stub);
			}
			((Button) dialog.findViewById(R.id.btn_cancel))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			((Button) dialog.findViewById(R.id.btn_buy))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The dialog closes before the request starts, so the progress dialog
							// is the only one showing during the purchase.
							dialog.dismiss();
							buySelectedItem(item);
						}
					});
			dialog.show();
		}

		/**
		 * Sends one item id as a JSON array under the items parameter. Example: id 42 becomes
		 * [42].
		 */
		protected void buySelectedItem(final ShopItem item) {
			ArrayList<Integer> arrayList = new ArrayList<Integer>();
			arrayList.add(item.getId());

			String json = getJsonStr(arrayList);

			Bundle params = new Bundle();
			params.putString("items", json);

			// Stored in the field so the success and failure callbacks can dismiss it.
			pgDialog = ProgressDialog.show(mContext,
					getString(R.string.loading));
			WebService.sendRequest(mContext,
					"post", "/api/shop/buy",
					params, new WebService.ResponseHandler() {

						@Override
						public void onSuccess(String response) {
							if (response != null) {
								parsePurchasedItem(response, item);
							}
						}

						@Override
						public void onFailure(Throwable e, String response) {
							// Checks showing state first so a dialog already closed is not
							// dismissed again.
							if (pgDialog != null && pgDialog.isShowing()) {
								pgDialog.dismiss();
							}
							AppUtil.showDialog(response, mContext);
						}
					});

		}

		/**
		 * Treats the purchase as successful only when the response's success field is 1; optInt
		 * gives 0 for a missing or non-numeric field.
		 */
		protected void parsePurchasedItem(String response, ShopItem item) {

			try {
				JSONObject json = new JSONObject(response);
				boolean success = json.optInt("success") == 1;
				// Dismissed after the JSON parses, for both success and failure outcomes.
				if (pgDialog != null && pgDialog.isShowing()) {
					pgDialog.dismiss();
				}
				if (success) {

					UserShopItem userShopItem = UserShopItem
							.getUserShopItem(item);
					// The id comes from the response's id field, or 0 when it is absent.
					userShopItem.setId(json.optInt("id"));
					// Publishes the new owned item to bus subscribers.
					BusProvider.getBusInstance().post(userShopItem);

					AppUtil.showDialog("Item Purchased!!", mContext);

					String gold = SharedPreferencesUtil
							.getSharedPreferencesString(mContext,
									"gold", null);
					// Gold is kept as a string preference. Example: stored "120" and a cost of 45
					// store "75". Nothing is changed when no gold value is stored.
					if (gold != null) {
						int totalGold = Integer.parseInt(gold)
								- item.getRequiredGold();
						SharedPreferencesUtil.putSharedPreferencesString(
								mContext, "gold",
								String.valueOf(totalGold));
					}
					if (mListener != null) {
						mListener.updateUserGold();
					}
				}
			} catch (Exception e) {
				// Any exception, such as unparseable JSON or a non-numeric gold value, is logged
				// and skips the remaining steps.
				Log.d("Bus ProviderException=>", e.toString());
			}
		}

		/**
		 * Serialises the given item ids to JSON to send to the server
		 * 
		 * @param selectedQuestIds
		 * @return the JSON string, or null if serialisation fails
		 */
		private String getJsonStr(ArrayList<Integer> selectedQuestIds) {
			String json = null;
			// Only serialisation is done here; the deserialization setting does not change the
			// written JSON.
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			try {
				// In debug builds the list is serialised an extra time just for the log line.
				if (Preferences.DEBUG) {
					Log.d("ShopFrg", "json: "
							+ mapper.writeValueAsString(selectedQuestIds));
				}

				json = mapper.writeValueAsString(selectedQuestIds);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Stays null when serialisation throws, and that null is what the caller puts in the
			// request.
			return json;
		}

		/**
		 * Holds the row's child views so recycled rows skip repeated findViewById lookups.
		 */
		private class ViewHolder {
			public TextView name, level, total;
			public ImageView image;
			public RatingBar ratingResponseTime, ratingDepthId;
			public View disabled;
			public LinearLayout layoutRating;

			public ViewHolder(View v) {
				disabled = v.findViewById(R.id.disabled);
				name = (TextView) v.findViewById(R.id.item_name01);
				level = (TextView) v.findViewById(R.id.shop_level02);
				total = (TextView) v.findViewById(R.id.total);
				image = (ImageView) v.findViewById(R.id.shop_image);
				ratingResponseTime = (RatingBar) v
						.findViewById(R.id.rating_response_time);
				ratingDepthId = (RatingBar) v.findViewById(R.id.rating_dept_id);
				layoutRating = (LinearLayout) v
						.findViewById(R.id.rating_layout);
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result from the details screen is only logged; the list is not reloaded here.
		Log.e("data", "" + ShopFragment.class.getName());

	}

}
