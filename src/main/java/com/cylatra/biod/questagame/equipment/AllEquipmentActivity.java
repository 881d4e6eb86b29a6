/*
 * Shows a paged equipment screen with a stored-equipment tab and a shop tab, or only the shop tab
 * when opened to give a gift. onCreate reads the intent extras, builds the pager and starts a
 * chain of two server requests. The shop list is parsed on a worker thread into mShopItems, then
 * the UI thread requests the user's storage, merges it into mEquipmentList without duplicates, and
 * only then does initTabs create the fragments. Tab titles live in mShopTabs and fragment
 * descriptors in the adapter, so the two are always added together. Any activity result clears the
 * list, rebuilds the pager and reloads storage.
 */
package com.cylatra.biod.questagame.equipment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.BaseSlidingFragmentActivity;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.data.ShopItem;
import com.cylatra.biod.questagame.data.User;
import com.cylatra.biod.questagame.data.UserShopItem;
import com.cylatra.biod.questagame.fragments.MyEquipmentFragment;
import com.cylatra.biod.questagame.fragments.ShopFragment;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashSet;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class AllEquipmentActivity extends BaseSlidingFragmentActivity {
    private EquipmentPagerAdapter mFragmentAdapter;
    private ViewPager mViewPager;
    private TabPageIndicator mTabIndicator;
    /**
     * Tab titles in pager order; getCount uses its size, so every title needs a matching addTab
     * call at the same position.
     */
    private ArrayList<String> mShopTabs;
    /**
     * Null until the shop response is parsed; written on a worker thread and later read by
     * initTabs on the UI thread.
     */
    private ArrayList<ShopItem> mShopItems;
    /**
     * Reassigned for each request, so each dismissal check acts on whichever progress dialog is
     * current.
     */
    Dialog mPGDialog;
    private boolean mFromStartup;
    private UserShopItem mCurrentEquipment;
    /**
     * Starts as the intent extra, which may be null, and is later merged with the storage returned
     * by the server.
     */
    private ArrayList<UserShopItem> mEquipmentList;
    private User mGiftUser;
    private boolean mFromGiveGift;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_equipment);

        // Get all user selected equipments
        initMyEquipment();

        initActionBar();

        // Init tabs
        initPager();

        updateSideMenu();

        // Starts the request chain; tabs appear only after both the shop and storage responses
        // parse.
        getShopItems();
    }

    /**
     * Get all parcel objects from activity intent
     */
    void initMyEquipment() {
        // Both flags default to false when the extra is missing.
        mFromStartup = getIntent().getBooleanExtra("from_startup", false);
        mFromGiveGift = getIntent().getBooleanExtra("is_from_give_gift", false);
        mCurrentEquipment = getIntent().getParcelableExtra("current_equipment");
        mEquipmentList = getIntent().getParcelableArrayListExtra("storage_equipment_list");
        if (mFromGiveGift) {
            // Read only in gift mode; otherwise it stays null and is passed as null to the shop
            // fragment.
            mGiftUser = getIntent().getParcelableExtra("gift_user");
        }
    }

    /**
     * Init view pager with adapter and tab indicator
     */
    private void initPager() {
        // A fresh title list and adapter are made on each call, so a repeat call from
        // onActivityResult starts with no tabs.
        mShopTabs = new ArrayList<>();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter sets itself on the pager in its constructor, so the indicator is attached
        // after the pager has an adapter.
        mFragmentAdapter = new EquipmentPagerAdapter(this, mViewPager);
        mTabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        mTabIndicator.setViewPager(mViewPager);

        mViewPager.setCurrentItem(0);
        if (mFromGiveGift) {
            // Gift mode has a single tab, so the tab strip is hidden.
            mTabIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Initialize adapter
     */
    final void initTabs() {
        // The array needs at least two entries: index 0 is the stored-equipment title and index 1
        // the shop title.
        String[] shopTabs = getResources().getStringArray(R.array.equipment_tabs);

        if (!mFromGiveGift) {
            mShopTabs.add(0, shopTabs[0]);
            Bundle args = new Bundle();
            args.putString("shop_type", "equipment");
            args.putBoolean("from_startup", mFromStartup);
            args.putParcelableArrayList("storage_equipment_list", mEquipmentList);
            args.putParcelable("current_equipment", mCurrentEquipment);
            mFragmentAdapter.addTab(MyEquipmentFragment.class, args);
        }
        // Normal mode yields titles [0, 1] with fragments [MyEquipmentFragment, ShopFragment];
        // gift mode yields title [1] with only ShopFragment, so title i always matches fragment i.
        if (mFromGiveGift) {
            mShopTabs.add(0, shopTabs[1]);
        } else {
            mShopTabs.add(1, shopTabs[1]);
        }
        Bundle args = new Bundle();
        args.putString("shop_type", "equipment");
        args.putParcelable("gift_user", mGiftUser);
        args.putBoolean("is_from_give_gift", mFromGiveGift);
        // Carries the shop list parsed by the first request.
        args.putParcelableArrayList("shop_item", mShopItems);
        mFragmentAdapter.addTab(ShopFragment.class, args);
    }

    /**
     * Get all shop items names from server
     */
    private void getShopItems() {
        // Shown before the request and dismissed on failure or once parsing finishes.
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading_shop_items));
        WebService.sendRequest(this, "get", "/api/shop/items", null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // A null body is ignored, so no later step of the chain runs.
                if (response != null) {
                    parseShopItems(response);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                Toast.makeText(AllEquipmentActivity.this, content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void parseShopItems(final String response) {
        Thread thread = new Thread(new Runnable() {

            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                // Fields in the JSON that ShopItem lacks are skipped instead of failing the parse.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    ArrayList<ShopItem> shopResponse = mapper.readValue(response, new 
                            TypeReference<ArrayList<ShopItem>>(){});
                    mShopItems = shopResponse;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is left alone once the activity is destroyed, and the
                            // return below stops the chain so no storage request follows.
                            if (!isDestroyed() && mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            if (isDestroyed()) {
                                return;
                            }
                            getEquipments();
                            // The popup shows while the preference is true, which is also the
                            // default when it was never set; its OK button stores false because
                            // isEquipment is passed as true.
                            if (SharedPreferencesUtil.getSharedPreferencesBoolean(
                                    AllEquipmentActivity.this, 
                                    "popup_equipment", true)) {
                                showDialog(getString(R.string.all_equipment_popup),
                                        AllEquipmentActivity.this,
                                        "What is equipment?",
                                        false, true, false);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A parse failure closes the progress dialog, shows the server's text and
                    // never loads the tabs.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed() && mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            AppUtil.showErrorDialog(AppUtil.parseErrorResponse(AllEquipmentActivity.this, response, null), AllEquipmentActivity.this);
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Get all Equipments names of current user from server
     */
    private void getEquipments() {
        // Replaces the shop dialog reference with a new one for the storage request.
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
        Bundle params = new Bundle();
        params.putString("item_type", "equipment");
        // The item_type parameter limits the storage request to equipment.
        WebService.sendRequest(this, "get", "/api/user/storage", params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    parseEquipmentList(response);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                // Unlike the shop request, a failure here shows an error dialog rather than a
                // toast.
                AppUtil.showErrorDialog(content, AllEquipmentActivity.this);
            }
        });
    }

    private void parseEquipmentList(final String response) {
        Thread thread = new Thread(() -> {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                ArrayList<UserShopItem> equipmentResponses = mapper.readValue(response, new
                        TypeReference<ArrayList<UserShopItem>>() {
                        });
                if (mEquipmentList == null) {
                    mEquipmentList = new ArrayList<>();
                }
                // Example: an intent list [A] plus a server list [A, B] gives [A, A, B], and the
                // set reduces it to A and B, judged by UserShopItem's equals and hashCode. A
                // HashSet keeps no order, so the final order can differ from the server's.
                mEquipmentList.addAll(equipmentResponses);
                // Remove duplicate data
                HashSet<UserShopItem> hashSet = new HashSet<>(mEquipmentList);
                mEquipmentList.clear();
                mEquipmentList.addAll(hashSet);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        // Each call appends tabs, so it must follow a fresh initPager to avoid
                        // repeated titles and fragments.
                        initTabs();
                    }
                });

            } catch (Exception e) {
                // On a parse failure no tabs are built.
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                e.printStackTrace();
            }
        });
        thread.start();
    }

    /**
     * On startup the list becomes just the current equipment, dropping any intent list.
     */
    private void initScreen() {
        if (mFromStartup) {
            mEquipmentList = new ArrayList<>();
            mEquipmentList.add(mCurrentEquipment);
        }
    }

    /**
     * Pager adapter*
     */
    public class EquipmentPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * Fragment descriptors in the order they were added, indexed the same way as mShopTabs.
         */
        private final ArrayList<ShopInfo> mTabs = new ArrayList<>();
        private final Context mContext;
        private final ViewPager mViewPager;

        public EquipmentPagerAdapter(FragmentActivity activity, ViewPager pager) {
            super(activity.getSupportFragmentManager());
            mContext = activity;
            mViewPager = pager;
            mViewPager.setAdapter(this);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mViewPager.setCurrentItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * Both the adapter and the indicator are refreshed so the new page and its title are shown
         * together.
         */
        public void addTab(Class<? extends Fragment> clss, Bundle args) {
            ShopInfo info = new ShopInfo(clss, args);
            mTabs.add(info);
            notifyDataSetChanged();
            if (mTabIndicator != null) {
                mTabIndicator.notifyDataSetChanged();
            }
        }

        /**
         * Only the descriptor is removed; the title in mShopTabs at the same index must also be
         * removed to keep counts equal.
         */
        public void removeTab(int tabIndex) {
            mTabs.remove(tabIndex);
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
            // The count follows the titles and is 0 before initPager has created the list.
            if (mShopTabs != null) {
                return mShopTabs.size();
            } else {
                return 0;
            }
        }

        @Override
        public Fragment getItem(int position) {
            ShopInfo info = mTabs.get(position);
            // Creates a new fragment from the stored class name and arguments;
            // FragmentPagerAdapter calls this only when the fragment manager has no fragment for
            // that position.
            return Fragment.instantiate(mContext, info.clss.getName(), info.args);
        }

        final class ShopInfo {
            private final Class<?> clss;
            private final Bundle args;

            ShopInfo(Class<?> _class, Bundle _args) {
                clss = _class;
                args = _args;
            }
        }
    }

    /**
     * The three flags choose which popup preference is set to false when OK is pressed; this class
     * passes only isEquipment as true.
     */
    public void showDialog(String message, Context context, String title,
                           final boolean isSupply, final boolean isEquipment,
                           final boolean isTransport) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        if (message != null) {
            // The message is read as HTML; a null message falls back to a fixed error text.
            builder.setMessage(Html.fromHtml(message));
        } else {
            builder.setMessage("Some unknown error occurred");
        }
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isSupply) {
                    SharedPreferencesUtil.putSharedPreferencesBoolean(AllEquipmentActivity.this, "popup_supplies", false);
                }
                if (isTransport) {
                    SharedPreferencesUtil.putSharedPreferencesBoolean(AllEquipmentActivity.this, "popup_transport", false);
                }
                if (isEquipment) {
                    SharedPreferencesUtil.putSharedPreferencesBoolean(AllEquipmentActivity.this, "popup_equipment", false);
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Track screen view for analytics
        AppUtil.trackAnalyticScreen(this, AllEquipmentActivity.class.getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its codes, clears the equipment list, rebuilds an empty pager and
        // refetches storage; the shop items from the first load are reused by initTabs.
        runOnUiThread(() -> {
            if (mEquipmentList != null) {
                mEquipmentList.clear();
            }
            initPager();
            getEquipments();
        });
    }
}
