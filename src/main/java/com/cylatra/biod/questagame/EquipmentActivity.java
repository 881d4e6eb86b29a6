/*
 * Lets the user choose which owned equipment item is active and saves that choice to the server.
 * The current item and the stored list can come from the intent. On resume, a missing list is
 * loaded from the storage endpoint and parsed with Jackson off the UI thread. The list is then
 * shown in a RecyclerView whose rows display the item title, image, two half-scale ratings and
 * sightings left. Tapping a row makes it mCurrentEquipment and rebinds the list, so only matching
 * rows stay highlighted. OK posts the chosen id to the profile endpoint, updates the stored user
 * and level, and returns the item and list with RESULT_OK.
 */
package com.cylatra.biod.questagame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.data.ShopItem;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.data.UserShopItem;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class EquipmentActivity extends AppCompatActivity {
    /**
     * The selected item. It starts from the intent, changes on each row tap and is what OK sends;
     * rows are highlighted by comparing ids with it, not by position.
     */
    private UserShopItem mCurrentEquipment;
    /**
     * Null until supplied by the intent or parsed from the server; onResume uses that null to
     * decide whether to fetch.
     */
    private ArrayList<UserShopItem> mEquipmentList;
    private RecyclerView mList;
    private EquipmentAdapter mAdapter;
    private Dialog mPGDialog;
    private UserInfo mUserInfo;
    /**
     * When set, the list is never fetched and initScreen shows only the current equipment.
     */
    private boolean mFromStartup;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equipments_screen);
        mList = (RecyclerView) findViewById(R.id.equipment_list);
        mFromStartup = getIntent().getBooleanExtra("from_startup", false);
        mCurrentEquipment = getIntent().getParcelableExtra("current_equipment");
        mEquipmentList = getIntent().getParcelableArrayListExtra("storage_equipment_list");
        // Only the toolbar is set up here; the list is filled in onResume, which runs after this.
        initActionBar();
    }

    /**
     * The progress dialog is dismissed on the UI thread once parsing ends; a parse failure shows the
     * server's text. If the response is null, it stays open.
     */
    private void getEquipments() {
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
        Bundle params = new Bundle();
        params.putString("item_type", "equipment");
        // Requests the user's storage filtered by item_type "equipment".
        WebService.sendRequest(this, "get", "/api/user/storage", params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    parseEquipmentList(response);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String diagnostics) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showErrorDialog(diagnostics, EquipmentActivity.this);
            }
        });
    }

    private void parseEquipmentList(final String response) {
        // Parsing runs on a new thread, and the result is assigned to mEquipmentList on that
        // thread. The UI work (dismissing the dialog, then building the adapter or showing the
        // error) is posted back with runOnUiThread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                // Ignoring unknown JSON properties keeps extra server fields from making the whole
                // parse fail.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    mEquipmentList = mapper.readValue(response, new TypeReference<ArrayList<UserShopItem>>() {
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
                            AppUtil.showErrorDialog(AppUtil.parseErrorResponse(EquipmentActivity.this, response, null), EquipmentActivity.this);
                        }
                    });
                }
            }
        });
        thread.start();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.select_equipment));
        findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
        findViewById(R.id.cart_equipment).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With nothing selected, OK does nothing.
                if (mCurrentEquipment != null) {
                    updateEquipment(mCurrentEquipment);
                }
            }
        });
        findViewById(R.id.cart_equipment).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the shop limited to equipment. On return, onResume finds mEquipmentList
                // non-null and rebuilds the screen from it instead of fetching again.
                Intent intent = new Intent(EquipmentActivity.this, ShopActivity.class);
                intent.putExtra("showEquipmentOnly", true);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initScreen() {
        // From startup, whatever list there was is replaced by a one-item list of the current
        // equipment, so that is the only row shown.
        if (mFromStartup) {
            mEquipmentList = new ArrayList<>();
            mEquipmentList.add(mCurrentEquipment);
        }
        // A new layout manager and adapter are built on each call, so every onResume rebinds the
        // whole list.
        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EquipmentAdapter(this, mEquipmentList);
        mList.setAdapter(mAdapter);
    }


    private void updateEquipment(final UserShopItem currentEquipment) {
        mPGDialog = ProgressDialog.show(this, getString(R.string.updating_profile));
        Bundle params = new Bundle();
        // Only the item's id is sent; on success the same item object is stored locally as the
        // user's current equipment.
        params.putString("equipment_id", String.valueOf(currentEquipment.getId()));
        WebService.sendRequest(this, "post", "/api/user/profile", params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                // Reads the stored user, sets its current equipment, writes it back, and then
                // passes the item to saveCurrentLevel before returning the result.
                mUserInfo = (UserTable.getUser(EquipmentActivity.this));
                mUserInfo.setCurrentEquipment(currentEquipment);
                UserTable.updateUser(EquipmentActivity.this, mUserInfo);
                AppUtil.saveCurrentLevel(getApplicationContext(), currentEquipment);
                Intent data = new Intent();
                data.putExtra("current_equipment", mCurrentEquipment);
                data.putExtra("storage_equipment_list", mEquipmentList);
                setResult(RESULT_OK, data);
                EquipmentActivity.this.finish();
            }

            @Override
            public void onFailure(Throwable throwable, String diagnostics) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showErrorDialog(diagnostics, EquipmentActivity.this);
            }
        });
    }

    /**
     * Holds its own reference to the list given at construction. oldView tracks a row view so that
     * a tap can clear that row's background.
     */
    private class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.ViewHolder> {
        private ArrayList<UserShopItem> mEquipmentList;
        private View oldView = null;
        private Activity activity;


        public EquipmentAdapter(Activity activity, ArrayList<UserShopItem> mEquipmentList) {
            this.activity = activity;
            this.mEquipmentList = mEquipmentList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_equipment_item, parent, false);
            // oldView first points at the newest inflated row; during binding it moves to any row
            // that matches the current equipment.
            oldView = v;
            // Return a new holder instance
            EquipmentAdapter.ViewHolder viewHolder = new EquipmentAdapter.ViewHolder(v);
            return viewHolder;
        }

        /**
         * View holder which holds equipment item layout
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView image_name;
            public TextView level;
            public TextView equipment_name;

            public ViewHolder(View itemView) {
                super(itemView);
                image_name = (ImageView) itemView.findViewById(R.id.equipment_image);
                equipment_name = (TextView) itemView.findViewById(R.id.equipment_name);
            }

        }

        @Override
        public void onBindViewHolder(final EquipmentAdapter.ViewHolder holder, final int position) {
            final UserShopItem item = mEquipmentList.get(position);
            // The highlight is decided by id on every bind. After notifyDataSetChanged, only rows
            // matching mCurrentEquipment stay highlighted, even when views are recycled.
            if (mCurrentEquipment != null && item.getId() == mCurrentEquipment.getId()) {
                holder.itemView.setBackgroundResource(R.drawable.bt_activity_active);
                oldView = holder.itemView;
            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            // Title and image come from the item's shop record. The image URL is BASE_URL joined
            // with the image's main path, with user_stub as the placeholder.
            holder.equipment_name.setText(item.getShop().getTitle());
            initEquipmentData(item, holder.itemView);
            if (item.getShop().getImage() != null) {
                MImageLoader.displayImage(EquipmentActivity.this, WebService.BASE_URL + item.getShop().getImage().getMain(), holder.image_name, R.drawable.user_stub);
            }

            // the row highlighted when this one was bound
            final View previousView = oldView;
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The direct background swap gives instant feedback. notifyDataSetChanged then
                    // rebinds every row against the new mCurrentEquipment, which settles the final
                    // highlights.
                    mCurrentEquipment = item;
                    previousView.setBackgroundResource(R.color.transparent);
                    view.setBackgroundResource(R.drawable.bt_activity_active);
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            return mEquipmentList.size();
        }
    }


    private void initEquipmentData(UserShopItem item, View view) {
        ShopItem shopItem = item.getShop();
        // Both ratings cap the raw value at 10 and halve it for a five-star bar. For example, a
        // constraint value of 7 shows 3.5 stars, 14 is capped to 10 and shows 5.0, and a depth of
        // 4.2 shows 2.1.
        int constraintsValue = Math.min(shopItem.getConstraintValue(), 10);
        float value_passed = constraintsValue / 2.0f;
        RatingBar response_rating = (RatingBar) view.findViewById(R.id.rating_response_time);
        response_rating.setRating(value_passed);
        float depth = Math.min(shopItem.getDepth(), 10.0f);
        float depth_value = depth / 2.0f;
        RatingBar dept_rating = (RatingBar) view.findViewById(R.id.rating_dept_id);
        dept_rating.setRating(depth_value);
        ((StyleableTextView) view.findViewById(R.id.txt_sigtings_left)).setText(item.getSightings_left() + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only when no list came from the intent and the screen wasn't opened from
        // startup; after a fetch, the parse callback builds the screen. Otherwise the screen is
        // built at once, which from startup means the one-item list.
        if (mEquipmentList == null && !mFromStartup) {
            getEquipments();
        } else {
            initScreen();
        }
        AppUtil.trackAnalyticScreen(EquipmentActivity.this, EquipmentActivity.class.getSimpleName());

    }
}
