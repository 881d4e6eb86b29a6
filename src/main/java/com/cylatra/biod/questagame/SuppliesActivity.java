/*
 * Lets the user pick supplies from a checkable list, and buy more through a ShopFragment, then
 * returns the lists to the caller. The lists normally arrive as intent extras. When user_shop_item
 * is absent, loadSupplies fetches /api/user/storage and then /api/shop/items, parses both, and
 * builds the list and the shop. The list shows quest supplies followed by the user's supplies, and
 * toggling a row stores the selection on the item object itself. Purchases arrive over the Otto
 * bus through onShopItemPurchased. OK sends the three lists back with RESULT_OK; the back arrow
 * finishes without setting a result.
 */
package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cylatra.biod.questagame.data.ShopItem;
import com.cylatra.biod.questagame.data.UserShopItem;
import com.cylatra.biod.questagame.fragments.ShopFragment;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.SavedInstanceFragment;
import com.cylatra.biod.questagame.widget.CheckableLayout;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.StyleableButton;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class SuppliesActivity extends AppCompatActivity {

    private SuppliesAdapter mAdapter;

    private Dialog mPGDialog;

    /**
     * Supplies the user owns; null means none were passed in, so they are loaded from the server.
     * These are returned to the caller and grow as items are bought.
     */
    private ArrayList<UserShopItem> mSupplies;

    /**
     * The list shown on screen: quest supplies first, then mSupplies. addAll copies references, so
     * a selection set through the adapter is also seen in the lists that are returned.
     */
    private ArrayList<UserShopItem> mAllSupplyItems = null;

    private ArrayList<UserShopItem> mQuestSupplies;

    /**
     * The shop catalogue handed to ShopFragment; it is replaced by the parsed /api/shop/items
     * response when loaded from the server.
     */
    private ArrayList<ShopItem> mAllShopItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // retrieve the data out
        Bundle savedState = SavedInstanceFragment.getInstance(getFragmentManager()).popData();
        super.onCreate(savedState);

        setContentView(R.layout.select_supplies);

        // The supply extra below replaces this list, so mAllShopItems is null when that extra is
        // absent.
        mAllShopItems = new ArrayList<ShopItem>();

        // Registered here and unregistered in onDestroy, so purchase events reach only a live
        // activity.
        BusProvider.getBusInstance().register(this);

        mSupplies = getIntent().getParcelableArrayListExtra("user_shop_item");
        mQuestSupplies = getIntent().getParcelableArrayListExtra("quest_supplies");
        mAllShopItems = getIntent().getParcelableArrayListExtra("supply");

        initActionBar();
        initScreen();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // put the data in
        SavedInstanceFragment.getInstance(getFragmentManager()).pushData((Bundle) outState.clone());
        outState.clear();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // retrieve the data out
        savedInstanceState = SavedInstanceFragment.getInstance(getFragmentManager()).popData();
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initActionBar() {

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageButton) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
        ((StyleableButton) findViewById(R.id.btn_ok)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.select_supplies));

        ((StyleableButton) findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent();
                // Uses the same three extra keys the activity was started with, now carrying the
                // selected flags that were toggled in the list.
                i.putExtra("user_shop_item", mSupplies);
                i.putExtra("quest_supplies", mQuestSupplies);
                i.putExtra("supply", mAllShopItems);
                setResult(RESULT_OK, i);
                finish();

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

        mAllSupplyItems = new ArrayList<UserShopItem>();
        // A null user list means nothing was handed over, so both lists are fetched; otherwise the
        // list and shop are built straight from the extras.
        if (mSupplies == null) {

            loadSupplies();
        }
        else {
            if (mQuestSupplies != null)
                mAllSupplyItems.addAll(mQuestSupplies);
            if (mSupplies != null) {

                mAllSupplyItems.addAll(mSupplies);
            }

            mAdapter = new SuppliesAdapter(this, 0, mAllSupplyItems);

            ((ListView) findViewById(R.id.species_list)).setAdapter(mAdapter);
            showShopItems();
        }
    }

    private void loadSupplies() {

        // One progress dialog covers both requests; only getShopItems' handlers dismiss it.
        mPGDialog = ProgressDialog.show(SuppliesActivity.this, getString(R.string.loading));

        Bundle bundle = new Bundle();
        bundle.putString("item_type", "supply");
        WebService.sendRequest(SuppliesActivity.this, "get", "/api/user/storage", bundle, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {

                if (response != null) {

                    parseSuppliesDetail(response);
                    getShopItems();
                }
            }

            @Override
            public void onFailure(Throwable t, String content) {

                // On failure the shop catalogue is still requested, so the shop can appear even
                // when the storage request fails; the error text is shown as a toast.
                getShopItems();
                Toast.makeText(SuppliesActivity.this, content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unknown JSON fields are ignored; if parsing throws, the error is printed and nothing is
     * appended to mAllSupplyItems.
     */
    protected void parseSuppliesDetail(String response) {

        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            mSupplies = mapper.readValue(response, new TypeReference<ArrayList<UserShopItem>>() {
            });

            if (mQuestSupplies != null)
                mAllSupplyItems.addAll(mQuestSupplies);

            // An empty response such as [] appends nothing, so only the quest supplies are listed.
            if (mSupplies != null && !mSupplies.isEmpty())
                mAllSupplyItems.addAll(mSupplies);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getShopItems() {

        WebService.sendRequest(SuppliesActivity.this, "get", "/api/shop/items", null, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {

                if (response != null) {

                    // The dialog is dismissed before parsing, so it closes even if parsing later
                    // fails.
                    if (mPGDialog != null && mPGDialog.isShowing())
                        mPGDialog.dismiss();

                    parseShopItems(response);
                }
            }

            @Override
            public void onFailure(Throwable t, String content) {

                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();
                Toast.makeText(SuppliesActivity.this, content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void parseShopItems(final String response) {

        // Parsing runs on a background thread, and the list and fragment are built back on the UI
        // thread, where views and fragment transactions must be used. mAllShopItems is written on
        // this thread and read after the post to the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {

                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    // Using Jackson library to parse JSON

                    mAllShopItems = mapper.readValue(response, new TypeReference<ArrayList<ShopItem>>() {
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // showSupply builds the adapter over mAllSupplyItems, which
                            // parseSuppliesDetail filled earlier on the UI thread.
                            showSupply();
                            showShopItems();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    private void showShopItems() {

        Bundle bundle = new Bundle();
        bundle.putString("shop_type", "supply");
        bundle.putParcelableArrayList("shop_item", mAllShopItems);


        ((FrameLayout) findViewById(R.id.shop_frame_layout)).setVisibility(View.VISIBLE);

        Fragment frag = new ShopFragment();
        frag.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any earlier ShopFragment from the frame, so calling this again rebuilds
        // the shop instead of stacking a second one.
        fragmentTransaction.replace(R.id.shop_frame_layout, frag);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    private void showSupply() {

        // Each call builds a new adapter over mAllSupplyItems and replaces the previous one; the
        // empty label is shown only when that list is null.
        if (mAllSupplyItems != null) {

            findViewById(R.id.label_no_items).setVisibility(View.GONE);
            mAdapter = new SuppliesAdapter(SuppliesActivity.this, 0, mAllSupplyItems);
            ((ListView) findViewById(R.id.species_list)).setAdapter(mAdapter);
        }
        else {

            findViewById(R.id.label_no_items).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called through the Otto bus with a bought item. If no user list exists yet, one is created
     * and the adapter is built first. The item is then added to mSupplies, so it is returned on
     * OK, and to the displayed list.
     */
    @Subscribe
    public void onShopItemPurchased(UserShopItem item) {

        if (mSupplies == null) {

            mSupplies = new ArrayList<UserShopItem>();
            showSupply();
        }
        mSupplies.add(item);
        mAllSupplyItems.add(item);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Checkable list of the supplies the user can pick.
     */
    private class SuppliesAdapter extends ArrayAdapter<UserShopItem> {

        private LayoutInflater mInflater;

        public SuppliesAdapter(Context context, int textViewResourceId, ArrayList<UserShopItem> supplies) {

            super(context, textViewResourceId, supplies);

            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View newCon, ViewGroup parent) {

            ViewHolder holder;

            View view = newCon;


            if (view == null) {

                view = mInflater.inflate(R.layout.row_supply_checkable, null);

                // Use view.setTag(holder) to store the holder to the view
                // and view.getTag() to retrieve it!
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                // when convertView is not null, we can reuse it directly,
                holder = (ViewHolder) view.getTag();
            }

            // Prefixing an empty string turns a null title into the text null instead of throwing.
            holder.supplies_name.setText("" + getItem(position).getShop().getTitle());

            // The item's days left fills the no_of_days format string; for example, a pattern with
            // %d and a value of 3 places 3 where %d stands.
            String dayLeft = String.format(getString(R.string.no_of_days), getItem(position).getDaysLeft());
            holder.no_of_days.setText(dayLeft);


            if (getItem(position).getShop().getImage() != null) {
                MImageLoader.displayImage(SuppliesActivity.this, WebService.BASE_URL + getItem(position).getShop().getImage().getOriginal(), holder.supplies_image, R.drawable.user_stub);
            }

            // The inflated row's root must be a CheckableLayout, because the view is cast to it.
            // Its checked state is reset from the item on every bind, so a recycled row does not
            // show another item's check.
            final CheckableLayout checkable_layout = (CheckableLayout) view;
            checkable_layout.setChecked(getItem(position).isItemSelected());

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // The row is toggled first and the new state is then copied to the item,
                    // because the item is what keeps the selection across scrolling and is what
                    // gets returned.
                    checkable_layout.toggle();
                    getItem(position).setItemSelected(checkable_layout.isChecked());

                }
            });
            return view;
        }

        /**
         * This prevents the findViewById to be called often!
         */
        private class ViewHolder {

            public TextView supplies_name;
            public TextView no_of_days;
            public ImageView supplies_image;

            /**
             * Looks up the three child views once for each inflated row; later binds reuse them
             * through the view's tag.
             */
            public ViewHolder(View view) {

                supplies_name = (TextView) view.findViewById(R.id.supplies_name);
                no_of_days = (TextView) view.findViewById(R.id.no_of_days);
                supplies_image = (ImageView) view.findViewById(R.id.supplies_image);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen by its simple class name every time the activity resumes.
        AppUtil.trackAnalyticScreen(this, SuppliesActivity.class.getSimpleName());
    }

    @Override
    protected void onDestroy() {
        BusProvider.getBusInstance().unregister(this);
        // Unregistering before super.onDestroy stops purchase events from reaching this activity
        // after it is destroyed.
        super.onDestroy();
    }
}
