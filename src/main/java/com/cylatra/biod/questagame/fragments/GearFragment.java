/*
 * Loads the user's owned shop items from the server and shows them in a list that can be used to
 * sell them. onCreateView starts the request; a successful response is parsed with Jackson on a
 * worker thread, and initViews is then posted back to the UI thread to build the adapter. Tapping
 * a row opens ShopDetailsActivity with request code 107. When that returns RESULT_OK,
 * onActivityResult removes the item from both lists, adds gold to the stored balance and refreshes
 * the list. mStorageItems, mItems and mAdapter carry the data between these stages.
 */
package com.cylatra.biod.questagame.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylatra.biod.questagame.Preferences;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.ShopDetailsActivity;
import com.cylatra.biod.questagame.data.UserShopItem;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class GearFragment extends Fragment {

  private View mRootView;
  /**
   * Type key compared in initViews and getCategorizedShopItems to choose which items are shown.
   */
  private String mStorageType;
  /**
   * Full list parsed from the server response; null until parseStorageItems succeeds.
   */
  private ArrayList<UserShopItem> mStorageItems;
  /**
   * List backing mAdapter: either a filtered copy of mStorageItems or the same list object.
   */
  private ArrayList<UserShopItem> mItems;
  private StorageAdapter mAdapter;
  private Dialog mPGDialog;
  private Context mContext;
  /**
   * Set only when the hosting activity implements the listener, so every use checks for null.
   */
  private ShopFragment.GoldUpdateListener mGoldListener;

  private SellItemRemoveListener mListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.shop_grid, null);

    mContext = getActivity();

    // The activity is checked with instanceof before casting, so a host that does not implement an
    // interface just leaves its field null.
    if (getActivity() instanceof SellItemRemoveListener) {
      mListener = (SellItemRemoveListener) getActivity();
    }

    if (getActivity() instanceof ShopFragment.GoldUpdateListener) {
      mGoldListener = (ShopFragment.GoldUpdateListener) getActivity();
    }

    // Requires mContext, set above, for the progress dialog and the request.
    getStorageItems();

    return mRootView;
  }


  /**
   * Shows the storage message as HTML. Pressing OK stores popup_storage as false, so initViews,
   * which reads the flag with a default of true, shows it only until it is first acknowledged.
   */
  public void showDialog(String message, Context context) {

    AlertDialog.Builder builder = new AlertDialog.Builder(context);

    builder.setTitle("Your Collection");
    if (message != null) {
      builder.setMessage(Html.fromHtml(message));
    } else {
      builder.setMessage("Some unknown error occurred");
    }

    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

      @Override public void onClick(DialogInterface dialog, int which) {

        SharedPreferencesUtil.putSharedPreferencesBoolean(mContext, "popup_storage", false);
        dialog.dismiss();
      }
    });

    builder.show();
  }

  /**
   * Keeps only the items whose shop type equals mStorageType. It returns an empty list, not null,
   * when nothing has been parsed yet.
   */
  private ArrayList<UserShopItem> getCategorizedShopItems() {
    ArrayList<UserShopItem> categorizedItems = new ArrayList<UserShopItem>();

    if (mStorageItems != null) {
      int size = mStorageItems.size();
      for(int i=0; i<size; i++) {
        if (mStorageItems.get(i).getShop().getType().equals(mStorageType)) {
          categorizedItems.add(mStorageItems.get(i));
        }
      }
    }
    return categorizedItems;
  }

  private void getStorageItems() {
    // The progress dialog is kept in a field so that both response callbacks can dismiss it.
    mPGDialog = ProgressDialog.show(mContext, getString(R.string.loading_storage_items));

    Bundle params = new Bundle();
    WebService.sendRequest(mContext, "get", "/api/user/supply", params, new WebService.ResponseHandler() {

      @Override public void onSuccess(String mResponse) {
        if (mResponse != null) {
          if (mPGDialog != null && mPGDialog.isShowing()) {
            mPGDialog.dismiss();
          }
          parseStorageItems(mResponse);
        }
      }

      @Override public void onFailure(Throwable throwable, String mResponse) {
        if (mPGDialog != null && mPGDialog.isShowing()) {
          mPGDialog.dismiss();
        }

        AppUtil.showDialog(mResponse, mContext);
      }
    });
  }

  /**
   * Parsing runs off the UI thread. Unknown JSON properties are ignored, so extra server fields do
   * not make readValue throw. A parse error is only printed, and in that case initViews is not
   * called.
   */
  private void parseStorageItems(final String response) {
    new Thread(new Runnable() {

      @Override public void run() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
          mStorageItems = mapper.readValue(response, new TypeReference<ArrayList<UserShopItem>>() {
          });
          // Views may only be touched on the UI thread, so building the list is posted back to it.
          getActivity().runOnUiThread(new Runnable() {

            @Override public void run() {
              initViews();
            }
          });
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }).start();
  }

  private void initViews() {

    // supply, equipment and transport each get a filtered list; any other value shows the whole
    // parsed list.
    if(mStorageType == "supply"){
      mItems = getCategorizedShopItems();
      if(Preferences.DEBUG) {
      Log.d("StorageFragment","****Total Supply Items: "+mItems.size());
    }}
    else if(mStorageType == "equipment"){
      mItems = getCategorizedShopItems();
      if(Preferences.DEBUG) {
        Log.d("StorageFragment","****Total EquipMent Items: "+mItems.size());
      }
    }else if(mStorageType == "transport"){
      mItems = getCategorizedShopItems();
    }
    else {
      mItems=mStorageItems;
    }
    // mItems is null only when the unfiltered branch is taken and mStorageItems is null; then no
    // adapter is set.
    if (mItems != null) {
      mAdapter = new StorageAdapter(mContext, 0, mItems);
      ListView mShopList = (ListView) mRootView.findViewById(R.id.shop_list);
      mShopList.setAdapter(mAdapter);

    }

    boolean bShowMsgDlg =
        SharedPreferencesUtil.getSharedPreferencesBoolean(mContext, "popup_storage", true);
    if (bShowMsgDlg) {
      String message = getString(R.string.storage_popup);
      showDialog(message, mContext);
    }
  }

  @Override public void onResume() {
    super.onResume();

    AppUtil.trackAnalyticScreen(getActivity().getApplicationContext(), GearFragment.class.getSimpleName());
  }

  private class StorageAdapter extends ArrayAdapter<UserShopItem> {

    private LayoutInflater mInflater;

    public StorageAdapter(Context context, int resource, ArrayList<UserShopItem> items) {
      super(context, resource, items);
      mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Recycles rows through the ViewHolder kept in the view's tag, so each row is inflated once
     * and findViewById is not repeated.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {

      View view = convertView;
      ViewHolder viewHolder;
      if (view == null) {
        view = mInflater.inflate(R.layout.row_storage_item, null);
        viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        view.setBackgroundDrawable(AppUtil.getPressedStateDrawable(mContext));
      } else {
        viewHolder = (ViewHolder) view.getTag();
      }

      final UserShopItem item = getItem(position);

      // The second text line depends on the type: days left for supply, units for transport and
      // required level for equipment, the last two both taken from the constraint value.
      if ("supply".equals(item.getShop().getType())) {
        String message = String.format(getString(R.string.days_count), item.getDaysLeft());
        viewHolder.days.setText(Html.fromHtml(message));
      } else if("transport".equals(item.getShop().getType())){
        String message = String.format(getString(R.string.units_count), item.getShop().getConstraintValue());
        viewHolder.days.setText(Html.fromHtml(message));
      }

      else if("equipment".equals(item.getShop().getType())){
        String message = String.format(getString(R.string.for_level), item.getShop().getConstraintValue());
        viewHolder.days.setText(Html.fromHtml(message));
      }
      viewHolder.name.setText(String.valueOf(item.getShop().getTitle()));
      if (item.getShop().getImage() != null) {
        // The image path is appended to WebService.BASE_URL; user_stub is the placeholder image.
        String imageUrl = WebService.BASE_URL + item.getShop().getImage().getOriginal();

        MImageLoader.displayImage(mContext, imageUrl, viewHolder.image, R.drawable.user_stub);
      }

      view.setOnClickListener(new View.OnClickListener() {

        @Override public void onClick(View view) {
          Intent intent = new Intent(mContext, ShopDetailsActivity.class);
          intent.putExtra("is_buy_item", false);
          // The item goes into the "user_item" extra, and onActivityResult reads the returned item
          // under the same key.
          intent.putExtra("user_item", item);

          // Opens the item for selling; the result comes back in onActivityResult
          startActivityForResult(intent, 107);
        }
      });

      return view;
    }

    private class ViewHolder {

      public ViewHolder(View view) {
        name = (TextView) view.findViewById(R.id.item_name);
        days = (TextView) view.findViewById(R.id.item_days);
        image = (ImageView) view.findViewById(R.id.img_item);
      }

      public TextView name, days;
      public ImageView image;
    }

    /**
     * Serialises a list of ids into a JSON array string, such as [3,7] for ids 3 and 7; returns
     * null if serialisation throws.
     */
    private String getJsonStr(final ArrayList<Integer> postIds) {
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

      String jsonStr = null;

      try {

        if (Preferences.DEBUG) {
          Log.d("ShopFrg", "json: " + mapper.writeValueAsString(postIds));
        }

        jsonStr = mapper.writeValueAsString(postIds);
      } catch (Exception e) {
        e.printStackTrace();
      }

      return jsonStr;
    }
  }

  /**
   * Item matching is by id, not by object identity, because the item comes back from the activity
   * result.
   */
  private void sellItemAndNotify(UserShopItem item) {
    for(int i=0; i<mItems.size(); i++) {
      if (item.getId() == mItems.get(i).getId()) {
        mItems.remove(i);
        break;
      }
    }

    // When mItems is the same list object as mStorageItems, the first loop has already removed the
    // match.
    for(int i=0; i<mStorageItems.size(); i++) {
      if (mStorageItems.get(i).getId() == item.getId()) {
        mStorageItems.remove(i);
      }
    }

    // Selling refunds half of the item's price
    String goldStr = SharedPreferencesUtil.getSharedPreferencesString(mContext, "gold", null);
    if (goldStr != null) {
      int currentGold = Integer.parseInt(goldStr);
      // The refund uses integer division, so a required gold of 75 adds 37.
      currentGold += item.getShop().getRequiredGold() / 2;
      SharedPreferencesUtil.putSharedPreferencesString(mContext, "gold",
          String.valueOf(currentGold));
    }

    if (mGoldListener != null) {
      mGoldListener.updateUserGold();
    }

    // Called last, after both lists have been changed, so the ListView redraws from the updated
    // mItems.
    mAdapter.notifyDataSetChanged();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a RESULT_OK return for request 107 removes the item; cancelled or other results leave
    // the lists unchanged.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 107:
          UserShopItem item = data.getParcelableExtra("user_item");
          sellItemAndNotify(item);
          break;
      }
    }
  }

  public interface SellItemRemoveListener {
    public void sellItemRemove(ArrayList<UserShopItem> items);
  }
}
