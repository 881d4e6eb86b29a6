/*
 * Shows the shop as a pager of item lists. On creation it requests the items from the server under
 * a progress dialog and parses the JSON on a background thread. Back on the UI thread it builds
 * one ShopFragment page per shop type (supply, equipment, transport), or only the equipment page
 * when the intent asks for it. The inner adapter keeps each page's fragment class and arguments,
 * while page titles and the page count come from the activity's mShopTabs, so a title must be
 * added before each addTab call. Equipment and transport info dialogs keep appearing until the
 * user presses OK, which clears a preference flag.
 */
package com.cylatra.biod.questagame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.data.ShopItem;
import com.cylatra.biod.questagame.fragments.ShopFragment;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class ShopActivity extends BaseSlidingFragmentActivity {

    private ViewPager mViewPager;
    private TabPageIndicator mTabIndicator;
    private ShopFragmentAdapter mFragmentAdapter;

    private Dialog mPGDialog;
    /**
     * Read from the "showEquipmentOnly" intent extra with a default of false; when true, initTabs
     * builds only the equipment page.
     */
    private Boolean showEquipmentOnly;
    // Server data
    private ArrayList<ShopItem> mShopItems;
    /**
     * Page titles in page order; its size is the adapter's page count, so it is created before the
     * adapter is attached to the pager.
     */
    private ArrayList<String> mShopTabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initScreen must run before getShopItems, since the parse callback adds to mShopTabs and
        // mFragmentAdapter, which initScreen creates.
        initScreen();
        getShopItems();
        updateSideMenu();
    }

    private void initScreen() {
        mShopTabs = new ArrayList<String>();
        setContentView(R.layout.shop);
        showEquipmentOnly = getIntent().getBooleanExtra("showEquipmentOnly", false);

        initActionBar();

        mViewPager = (ViewPager) findViewById(R.id.pager);

        // The adapter's constructor calls setAdapter on the pager itself, so no separate call is
        // made here.
        mFragmentAdapter = new ShopFragmentAdapter(this, mViewPager);

        mTabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        // The tab strip is kept hidden
        mTabIndicator.setVisibility(View.GONE);
        // Bound even though hidden, because the page-change listener and addTab still update it.
        mTabIndicator.setViewPager(mViewPager);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mTabIndicator.setCurrentItem(position);

                // Position 1 is the equipment page only when all three pages exist; with
                // showEquipmentOnly there is a single page at position 0, so neither branch runs
                // on a swipe.
                if(position == 1) {
                    // INFO POPUP ONCE and only once
                    boolean position_is_once = SharedPreferencesUtil.getSharedPreferencesBoolean(ShopActivity.this, "popup_equipment", true);
                    if(position_is_once == true) {
                        String popupMessage = getString(R.string.equipment_popup);
                        showDialog(popupMessage, ShopActivity.this, "What is equipment?", false, true, false);
                    }
                }

                if(position == 2) {
                    // INFO POPUP ONCE and only once
                    boolean position_is_once = SharedPreferencesUtil.getSharedPreferencesBoolean(ShopActivity.this, "popup_transport", true);
                    if(position_is_once == true) {
                        String popupMessage = getString(R.string.transport_popup);
                        showDialog(popupMessage, ShopActivity.this, "What is transport?", false, false, true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }
        });
    }

    /**
     * Builds an alert whose message is parsed as HTML, with a fixed text when the message is null.
     * The three flags pick which "popup_..." preference keys the OK button sets to false, so a
     * dialog shown with all three false can appear again. Closing it with back or an outside tap
     * runs no listener and clears nothing.
     */
    public void showDialog(String validationError, Context context, String dialogTitle, final boolean showSuppliesPopup, final boolean showEquipmentPopup, final boolean showTransportPopup) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(dialogTitle);
        if (validationError != null) {
            builder.setMessage(Html.fromHtml(validationError));
        } else {
            builder.setMessage("Some unknown error occurred");
        }

        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if(showSuppliesPopup)
                            SharedPreferencesUtil.putSharedPreferencesBoolean(ShopActivity.this, "popup_supplies", false);

                        if(showTransportPopup)
                            SharedPreferencesUtil.putSharedPreferencesBoolean(ShopActivity.this, "popup_transport", false);

                        if(showEquipmentPopup)
                            SharedPreferencesUtil.putSharedPreferencesBoolean(ShopActivity.this, "popup_equipment", false);
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    private void getShopItems() {
        // Dismissed by the parse callback (on success or parse failure) or by onFailure.
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading_shop_items));
        WebService.sendRequest(this, "get", "/api/shop/items", null, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                // A null body skips parsing, and no other code in this handler closes the progress
                // dialog.
                if (response != null) {
                    parseShopItems(response);
                }
            }

            @Override
            public void onFailure(Throwable e, String response) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                // The server's response text is used directly as the toast message.
                Toast.makeText(ShopActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Deserialises the JSON array off the main thread, then hands dialog, tab and popup work to
     * runOnUiThread, since views and the pager adapter must be touched on the main thread.
     */
    private void parseShopItems(final String response) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                ObjectMapper objectMapper = new ObjectMapper();
                // Unknown JSON properties are skipped instead of failing the parse, so extra
                // server fields do not lose the whole list.
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                try {
                    ArrayList<ShopItem> items = objectMapper.readValue(response,
                            new TypeReference<ArrayList<ShopItem>>() {

                            });
                    mShopItems = items;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            // Skips dismissing once the activity is destroyed, because a dialog
                            // owned by a dead window cannot be dismissed. Nothing else runs once
                            // the activity is destroyed.
                            if (!isDestroyed() && mPGDialog != null
                                    && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            if (isDestroyed()) {
                                return;
                            }
                            initTabs();

                            // Reads the "popup_equipment" key that OK clears, as the equipment
                            // text and flag it shows go with it.
                            boolean position_is_once = SharedPreferencesUtil.getSharedPreferencesBoolean(ShopActivity.this, "popup_equipment", true);
                            if(position_is_once == true) {
                                String popupMessage = getString(R.string.equipment_popup);
                                showDialog(popupMessage, ShopActivity.this, "What is equipment?", false, true, false);
                            }
                        }
                    });

                } catch (Exception e) {
                    // On any parse error the dialog is closed but no tabs are added, so mShopTabs
                    // stays empty and the pager shows no pages.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (!isDestroyed() && mPGDialog != null
                                    && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Gives each page the full item list under "shop_item" and its type under "shop_type". Titles
     * come from the shop_tabs array by fixed index (0 supply, 1 equipment, 2 transport), so the
     * array needs at least three entries. Each title is added before addTab so getCount already
     * counts the new page when addTab notifies the pager.
     */
    private void initTabs() {
        String[] tabs = getResources().getStringArray(R.array.shop_tabs);
        Bundle bundle;

        if(showEquipmentOnly) {
            bundle = new Bundle();
            bundle.putString("shop_type", "equipment");
            bundle.putParcelableArrayList("shop_item", mShopItems);
            mShopTabs.add(tabs[1]);
            mFragmentAdapter.addTab(ShopFragment.class, bundle);

        } else {
            bundle = new Bundle();
            bundle.putString("shop_type", "supply");
            bundle.putParcelableArrayList("shop_item", mShopItems);
            mShopTabs.add(tabs[0]);
            mFragmentAdapter.addTab(ShopFragment.class, bundle);

            bundle = new Bundle();
            bundle.putString("shop_type", "equipment");
            bundle.putParcelableArrayList("shop_item", mShopItems);
            mShopTabs.add(tabs[1]);
            mFragmentAdapter.addTab(ShopFragment.class, bundle);

            bundle = new Bundle();
            bundle.putString("shop_type", "transport");
            bundle.putParcelableArrayList("shop_item", mShopItems);
            mShopTabs.add(tabs[2]);
            mFragmentAdapter.addTab(ShopFragment.class, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view under the simple class name on each resume.
        AppUtil.trackAnalyticScreen(ShopActivity.this, ShopActivity.class.getSimpleName());
    }

    /**
     * Stores a fragment class and argument bundle per page and builds the fragment when the pager
     * asks for it; titles and count come from the enclosing activity's mShopTabs.
     */
    public class ShopFragmentAdapter extends FragmentStatePagerAdapter {

        private final Context mContext;
        /**
         * Indexed in step with mShopTabs: entry i holds the class and arguments for the page
         * titled mShopTabs.get(i).
         */
        private final ArrayList<ShopInfo> mTabs = new ArrayList<ShopFragmentAdapter.ShopInfo>();
        private final ViewPager mViewPager;

        final class ShopInfo {
            private final Class<?> clss;
            private final Bundle args;

            ShopInfo(Class<?> _class, Bundle args) {
                this.clss = _class;
                this.args = args;
            }
        }

        public ShopFragmentAdapter(FragmentActivity activity, ViewPager pager) {
            super(activity.getSupportFragmentManager());
            this.mContext = activity;
            this.mViewPager = pager;
            mViewPager.setAdapter(this);
        }

        /**
         * Appends a page and notifies both the pager and the indicator; mTabIndicator is still
         * null while the adapter is being constructed in initScreen, hence the check.
         */
        public void addTab(Class<? extends Fragment> _class, Bundle args) {
            ShopInfo info = new ShopInfo(_class, args);
            mTabs.add(info);
            notifyDataSetChanged();
            if (mTabIndicator != null) {
                mTabIndicator.notifyDataSetChanged();
            }
        }

        public void removeTab(int index) {
            mTabs.remove(index);
            notifyDataSetChanged();
            if (mTabIndicator != null) {
                mTabIndicator.notifyDataSetChanged();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mShopTabs.get(position);
        }

        @Override
        public int getCount() {
            // Zero while mShopTabs is null.
            return mShopTabs != null ? mShopTabs.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            ShopInfo info = mTabs.get(position);
            // Creates a new fragment from the stored class name and bundle each time the state
            // adapter needs one for this position.
            return Fragment.instantiate(mContext, info.clss.getName(), info.args);
        }

    }

}
