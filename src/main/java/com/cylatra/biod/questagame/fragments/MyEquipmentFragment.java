/*
 * Lists the user's stored equipment, lets the user highlight one item and sends that choice to the
 * profile endpoint. Fragment arguments supply the shop type, the item list, the current item and a
 * startup flag. onCreateView builds the list, the inner adapter draws each row and replaces
 * mCurrentEquipment when a row is tapped, and the select button passes that item to
 * updateEquipment. On success the stored user record and level are updated, and the host activity
 * finishes with the chosen item and the list as its result. For the "equipment" shop type, the
 * options menu re-sorts the shared list in place.
 */
package com.cylatra.biod.questagame.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.data.ShopItem;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.data.UserShopItem;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class MyEquipmentFragment extends Fragment {

    private View mRootView;
    private RecyclerView mList;
    private EquipmentAdapter mAdapter;
    /**
     * The highlighted item that the select button submits; it starts from the arguments and is
     * replaced on each row tap.
     */
    private UserShopItem mCurrentEquipment;

    /**
     * Set only when the host activity implements GoldUpdateListener, otherwise left null.
     */
    private GoldUpdateListener mListener;
    private Dialog mPGDialog;
    private UserInfo mUserInfo;
    private Context mContext;
    private String mShopType;
    private ArrayList<UserShopItem> mEquipmentList;
    /**
     * When true, the current item is appended to the list so it shows among the choices.
     */
    private boolean mFromStartup;

    public interface GoldUpdateListener {
        void updateUserGold();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root view are not applied.
        mRootView = inflater.inflate(R.layout.my_eqipment, null);
        mContext = getActivity();

        if (getActivity() instanceof GoldUpdateListener) {
            mListener = (GoldUpdateListener) getActivity();
        }
        Bundle bundle = getArguments();
        // Empty default, replaced by the argument list whenever arguments are present.
        mEquipmentList = new ArrayList<>();
        if (bundle != null) {
            mShopType = bundle.getString("shop_type");
            mEquipmentList = bundle.getParcelableArrayList("storage_equipment_list");
            mCurrentEquipment = bundle.getParcelable("current_equipment");
            mFromStartup = bundle.getBoolean("from_startup", false);
        }

        if (mFromStartup){
            mEquipmentList.add(mCurrentEquipment);
        }

        mList = (RecyclerView) mRootView.findViewById(R.id.equipment_list);
        mRootView.findViewById(R.id.btn_select_equipment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateEquipment(mCurrentEquipment);
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds this same list object, so sorting in orderBy changes row order once
        // the adapter is notified.
        mAdapter = new EquipmentAdapter(getActivity(), mEquipmentList);
        mList.setAdapter(mAdapter);
        setHasOptionsMenu(true);
        // Rows first appear sorted by constraint value, ascending.
        orderBy("response_time");
        mAdapter.notifyDataSetChanged();
        return mRootView;
    }

    /**
     * The message is rendered as HTML; pressing OK sets either "popup_supplies" or
     * "popup_transport" to false, chosen by isSupply.
     */
    public void showDialog(String msg, Context context, String title, final boolean isSupply) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setTitle(title);
        if (msg != null) {
            builder1.setMessage(Html.fromHtml(msg));
        } else {
            builder1.setMessage("Some unknown error occurred");
        }
        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (isSupply) {
                            SharedPreferencesUtil.putSharedPreferencesBoolean(mContext, "popup_supplies", false);
                        } else {
                            SharedPreferencesUtil.putSharedPreferencesBoolean(mContext, "popup_transport", false);
                        }
                        dialog.dismiss();
                    }
                }
        );
        builder1.show();
    }


    private void initEquipmentData(UserShopItem shopItem, View view) {
        ShopItem item = shopItem.getShop();
        // Maps 0 to 10 onto 0 to 5 stars, capping at 10; for example a constraint value of 7 gives
        // 3.5 stars and 14 gives 5.
        float val = Math.min(item.getConstraintValue(), 10) / 2.0F;
        RatingBar rate_responseTime = (RatingBar) view.findViewById(R.id.rating_response_time);
        rate_responseTime.setRating(val);
        // Same scaling for depth, so a depth of 4.0 gives 2 stars.
        float dept = Math.min(item.getDepth(), 10.0F) / 2.0F;
        RatingBar rate_deptId = (RatingBar) view.findViewById(R.id.rating_dept_id);
        rate_deptId.setRating(dept);
        ((StyleableTextView) view.findViewById(R.id.txt_sigtings_left)).setText(shopItem.getSightings_left() + "");

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Objects.equals accepts a null mShopType, and then no menu is inflated.
        if (Objects.equals(mShopType, "equipment")) {
            inflater.inflate(R.menu.shop_menu, menu);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtil.trackAnalyticScreen(getActivity().getApplicationContext(), MyEquipmentFragment.class.getSimpleName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuResponseTime) {
            orderBy("response_time");
            return true;
        }
        if (item.getItemId() == R.id.menuDepthOfId) {
            orderBy("depth_of_id");
            return true;
        }

        if (item.getItemId() == R.id.menuGoldCost) {
            orderBy("gold_cost");
        }
        // Every selection is reported as handled, including ids that match none of the three sort
        // items.
        return true;
    }

    private void orderBy(String sortType) {
        // An unrecognised sort type leaves the list and the adapter unchanged.
        switch (sortType) {
            case "gold_cost":
                Collections.sort(mEquipmentList, new Comparator<UserShopItem>() {
                    @Override
                    public int compare(UserShopItem userShopItem, UserShopItem t1) {
                        // Sorts ascending by required gold; for 50 against 80 this returns -30, so
                        // the cheaper item comes first.
                        return (userShopItem.getShop().getRequiredGold() - t1.getShop().getRequiredGold());
                    }
                });
                mAdapter.notifyDataSetChanged();
                break;
            case "depth_of_id":
                Collections.sort(mEquipmentList, new Comparator<UserShopItem>() {
                    @Override
                    public int compare(UserShopItem userShopItem, UserShopItem t1) {
                        // The depth difference is cast to int, so depths 3.7 and 3.2 give 0 and
                        // count as equal; Collections.sort is stable, so equal items keep their
                        // previous order.
                        return (int) (userShopItem.getShop().getDepth() - t1.getShop().getDepth());
                    }
                });
                mAdapter.notifyDataSetChanged();
                break;
            case "response_time":
                Collections.sort(mEquipmentList, new Comparator<UserShopItem>() {
                    @Override
                    public int compare(UserShopItem userShopItem, UserShopItem t1) {
                        // Sorts ascending by constraint value, the same value the response-time
                        // rating displays.
                        return (userShopItem.getShop().getConstraintValue() - t1.getShop().getConstraintValue());
                    }
                });
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Binds each UserShopItem to a row and highlights the row whose id matches mCurrentEquipment.
     */
    private class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.ViewHolder> {
        private Activity activity;
        private ArrayList<UserShopItem> mEquipmentList;
        /**
         * Holds the most recently inflated row, or the most recently bound highlighted row; each
         * bind captures it for that row's click handler.
         */
        private View oldView = null;

        class ViewHolder extends RecyclerView.ViewHolder {

            public TextView equipment_name, level;
            public ImageView image_name;

            public ViewHolder(View v) {
                super(v);
                image_name = (ImageView) v.findViewById(R.id.equipment_image);
                equipment_name = (TextView) v.findViewById(R.id.equipment_name);
            }
        }

        public EquipmentAdapter(Activity activity, ArrayList<UserShopItem> list) {
            this.activity = activity;
            this.mEquipmentList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            oldView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_equipment_item, viewGroup, false);
            ViewHolder vh = new ViewHolder(oldView);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int i) {
            final UserShopItem item = mEquipmentList.get(i);
            // Matching is by id, so any item with the current item's id gets the active
            // background.
            if (mCurrentEquipment != null && item.getId() == mCurrentEquipment.getId()) {
                holder.itemView.setBackgroundResource(R.drawable.bt_activity_active);
                oldView = holder.itemView;
            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            holder.equipment_name.setText(item.getShop().getTitle());
            // Fills the two ratings and the sightings count in this row.
            initEquipmentData(item, holder.itemView);
            // The image URL is WebService.BASE_URL plus the item's main image path; with no image,
            // the view is left as it is.
            if (item.getShop().getImage() != null) {
                MImageLoader.displayImage(activity, WebService.BASE_URL + item.getShop().getImage().getMain(), holder.image_name, R.drawable.user_stub);
            }

            // Captures oldView as it is at bind time; the click below clears that view's
            // background before highlighting the tapped row.
            final View viewHolder = oldView;


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the fragment's field, which the select button reads later.
                    mCurrentEquipment = item;

                    viewHolder.setBackgroundResource(R.color.transparent);
                    v.setBackgroundResource(R.drawable.bt_activity_active);
                    // Rebinding every row redraws each background from the new mCurrentEquipment.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mEquipmentList.size();
        }
    }

    private void updateEquipment(final UserShopItem equipment) {
        // The progress dialog is dismissed in both the success and the failure callback.
        mPGDialog = ProgressDialog.show(getActivity(), this.getString(R.string.updating_profile));
        Bundle bundle = new Bundle();
        // The server receives the item id as a string under "equipment_id".
        bundle.putString("equipment_id", String.valueOf(equipment.getId()));
        WebService.sendRequest(getActivity(), "post", "/api/user/profile", bundle, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                // The fragment may be detached when the response arrives; returning here avoids
                // using a missing activity.
                if (getActivity() == null) {
                    return;
                }
                // The stored user is read, given the new equipment and written back, so the local
                // record matches the server.
                mUserInfo = UserTable.getUser(getActivity());
                mUserInfo.setCurrentEquipment(equipment);
                UserTable.updateUser(getActivity(), mUserInfo);

                AppUtil.saveCurrentLevel(getActivity().getApplicationContext(), equipment);

                Intent intent = new Intent();
                // The result carries mCurrentEquipment and the whole list, in whatever order the
                // last sort left it.
                intent.putExtra("current_equipment", mCurrentEquipment);
                intent.putExtra("storage_equipment_list", mEquipmentList);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public void onFailure(Throwable throwable, String error) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                // On failure the screen stays open with the error shown, and the user can choose
                // again.
                AppUtil.showErrorDialog(error, getActivity());
            }
        });
    }
}
