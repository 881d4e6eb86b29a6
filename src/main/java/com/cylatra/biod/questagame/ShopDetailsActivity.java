/*
 * Shows one shop item's details and lets the user buy it for themselves or send it as a gift. The
 * item comes from the intent either directly (buy mode) or inside a UserShopItem (view mode, buy
 * button hidden); the gift extras change the button label, the price and the endpoint. Pressing
 * the button opens a confirm dialog, then buySelectedItem posts the item id. parsePurchasedItem
 * then, on success, posts the new item on the event bus, lowers the cached gold, calls
 * updateUserGold and returns the item to the caller with RESULT_OK. initScreen must run before
 * initActionBar, which reads mShopItem.
 */
package com.cylatra.biod.questagame;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.cylatra.biod.questagame.data.ShopItem;
import com.cylatra.biod.questagame.data.User;
import com.cylatra.biod.questagame.data.UserShopItem;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.DialogUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.StyleableButton;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class ShopDetailsActivity extends BaseSlidingFragmentActivity {

    private ShopItem mShopItem;
    private UserShopItem mUserShopItem;

    // True if buy item has to shown
    private boolean mIsBuyItem;

    // True user is coming through give gift
    private boolean mFromGiveGift;

    // Gift user
    private User mGiftUser;

    private String mShopType;

    /**
     * Shown for the buy request and closed by onFailure or parsePurchasedItem.
     */
    private Dialog mPGDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // initScreen sets mShopItem, which initActionBar reads for the title, so this order must
        // hold.
        initScreen();
        initActionBar();
        updateSideMenu();
    }

    private void initScreen() {
        // In buy mode the button shows the item's gold price; otherwise the item is taken from the
        // UserShopItem extra and the button is hidden.
        mIsBuyItem = getIntent().getBooleanExtra("is_buy_item", false);
        if (mIsBuyItem) {
            mShopItem = getIntent().getParcelableExtra("shop_item");
            ((StyleableButton) findViewById(R.id.btn_buy))
                    .setText(String.format(getString(R.string.buy),
                            mShopItem.getRequiredGold()));
        } else {
            ((StyleableButton) findViewById(R.id.btn_buy)).setVisibility(View.GONE);
            mUserShopItem = getIntent().getParcelableExtra("user_item");
            mShopItem = mUserShopItem.getShop();
        }

        mFromGiveGift = getIntent().getBooleanExtra("is_from_give_gift", false);
        if (mFromGiveGift) {
            mGiftUser = getIntent().getParcelableExtra("gift_user");
            Double finalPrice;
            // The gift price is the item's gold times the stored "gift_price" factor (default
            // 1.0), rounded up: 25 gold at a factor of 1.5 gives 37.5, shown as 38. This label
            // replaces the buy label set above.
            finalPrice = mShopItem.getRequiredGold() * SharedPreferencesUtil.getSharedPreferencesDouble(this, "gift_price", 1.0);
            ((StyleableButton) findViewById(R.id.btn_buy))
                    .setText(String.format(getString(R.string.give_gift_), Integer.valueOf((int) Math.ceil(finalPrice))));
        }

        mShopType = mShopItem.getType();

        // Supplies and transports show the constraint value in a days or units line; equipment
        // hides that line and shows two star ratings instead.
        if (mShopType.equals("supply")) {
            String daysCount = String.format(
                    getString(R.string.days_count_regular),
                    mShopItem.getConstraintValue());
            ((TextView) findViewById(R.id.item_days)).setText(Html
                    .fromHtml(daysCount));
        } else if (mShopType.equals("transport")) {
            String daysCount = String.format(
                    getString(R.string.units_count_regular),
                    mShopItem.getConstraintValue());
            ((TextView) findViewById(R.id.item_days)).setText(Html
                    .fromHtml(daysCount));
        } else if (mShopType.equals("equipment")) {
            findViewById(R.id.days_layout).setVisibility(View.GONE);
            findViewById(R.id.response_layout)
                    .setVisibility(View.VISIBLE);
            findViewById(R.id.depth_id_layout)
                    .setVisibility(View.VISIBLE);

            // Values are capped at 10 and shown on a five-star bar
            float actualRating = Math.min((float)mShopItem.getConstraintValue(), 10) / 2.0f;
            ((RatingBar) findViewById(R.id.rating_response_time)).setRating(actualRating);

            // Depth is capped the same way: a depth of 7 gives 3.5 stars, and a depth of 14 is cut
            // to 10, giving 5 stars.
            actualRating = Math.min(mShopItem.getDepth(), 10) / 2.0f;
            ((RatingBar) findViewById(R.id.rating_dept_id)).setRating(actualRating);
        }

        ((TextView) findViewById(R.id.txt_item_name)).setText(mShopItem
                .getTitle());

        ((TextView) findViewById(R.id.txt_num_sightings)).setText(""
                + mShopItem.getNum_sightings());

        // The description block stays hidden unless the text is non-null and non-empty.
        if (mShopItem.getDescription() != null
                && !mShopItem.getDescription().equals("")) {
            findViewById(R.id.layout_description).setVisibility(View.VISIBLE);
            ((StyleableTextView) findViewById(R.id.txt_description))
                    .setText(mShopItem.getDescription());
        }

        if (mShopItem.getImage() != null) {
            // The image path from the item is appended directly to the server's address.
            MImageLoader
                    .displayImage(this, WebService.BASE_URL + mShopItem.getImage().getOriginal(),
                            ((ImageView) findViewById(R.id.img_item)),
                            R.drawable.user_stub);
        }

        ((Button) findViewById(R.id.btn_buy))
                .setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Double finalPrice;
                        // Both confirm dialogs call buySelectedItem on the positive button; the
                        // gift one also names the recipient and recomputes the same rounded-up
                        // price shown on the button.
                        if (mFromGiveGift) {
                            // The gift price factor applies here too
                            finalPrice = mShopItem.getRequiredGold() * SharedPreferencesUtil.getSharedPreferencesDouble(ShopDetailsActivity.this, "gift_price", 1.0);
                            DialogUtil.showDialogWithOkAndCancel(ShopDetailsActivity.this, getString(R.string.text_give_gift),
                                    String.format(getString(R.string.do_you_want_to_buy_this_item_for),
                                            Integer.valueOf((int) Math.ceil(finalPrice)), mShopItem.getTitle(), mGiftUser.getFullname()),
                                    getString(R.string.buy_item), new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            buySelectedItem(mShopItem);
                                        }
                                    }, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            DialogUtil.showDialogWithOkAndCancel(ShopDetailsActivity.this,
                                    getString(R.string.buy_item), String.format(getString(R.string.do_you_want_to_buy_this_item), mShopItem.getTitle()),
                                    getString(R.string.buy_item), new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            buySelectedItem(mShopItem);
                                        }

                                    }, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Sends the single item id as a JSON array string under "items", so id 42 becomes "[42]". A
     * gift also adds the recipient's id as "user_id" and goes to the send_gift endpoint instead of
     * buy.
     */
    protected void buySelectedItem(final ShopItem item) {
        ArrayList<Integer> itemIds = new ArrayList<Integer>();
        itemIds.add(item.getId());
        String json = getJsonStr(itemIds);

        Bundle params = new Bundle();
        params.putString("items", json);
        String apiToCall = "/api/shop/buy";
        if (mFromGiveGift) {
            params.putString("user_id", mGiftUser.getId() + "");
            apiToCall = "/api/shop/send_gift";
        }

        mPGDialog = ProgressDialog.show(ShopDetailsActivity.this, getString(R.string.loading));
        WebService.sendRequest(this, "post", apiToCall,
                params, new WebService.ResponseHandler() {

                    @Override
                    public void onSuccess(String response) {
                        // A null body skips parsing, and no other code in this handler closes the
                        // progress dialog.
                        if (response != null) {
                            parsePurchasedItem(response, item);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String response) {
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        // The server's response text is shown as the dialog message.
                        AppUtil.showDialog(response, ShopDetailsActivity.this);
                    }

                });
    }

    /**
     * Returns null when Jackson cannot write the list, and buySelectedItem then puts that null
     * into the "items" parameter.
     */
    private String getJsonStr(ArrayList<Integer> items) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String json = null;

        try {
            // The list is written once for the debug log and again for the returned value.
            if (Preferences.DEBUG)
                Log.d("ShopFrg", "json: " + mapper.writeValueAsString(items));
            json = mapper.writeValueAsString(items);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Success means the JSON field "success" is 1; optInt gives 0 when the field is missing, which
     * counts as failure and only closes the dialog. Any JSON or number error is logged, and the
     * activity stays open with no result set.
     */
    protected void parsePurchasedItem(String response, ShopItem item) {
        try {
            JSONObject object = new JSONObject(response);
            boolean success = object.optInt("success") == 1;

            if (mPGDialog != null && mPGDialog.isShowing()) {
                mPGDialog.dismiss();
            }
            if (success) {
                // The new UserShopItem takes its id from the response's "id" field (0 if absent)
                // before it is posted on the bus and returned to the caller.
                UserShopItem item1 = UserShopItem.getUserShopItem(item);
                item1.setId(object.optInt("id"));
                BusProvider.getBusInstance().post(item1);
                Toast.makeText(this, "Item Purchased!!", Toast.LENGTH_LONG).show();
                // Gold is cached as a string; when nothing is cached the deduction is skipped.
                String gold = SharedPreferencesUtil.getSharedPreferencesString(this, "gold", null);
                if (gold != null) {
                    // The locally cached gold is reduced by the price paid: the gift price when a
                    // gift was sent.
                    int price = mFromGiveGift ? (int) Math.ceil(item.getRequiredGold() * SharedPreferencesUtil.getSharedPreferencesDouble(this, "gift_price", 1.0)) : item.getRequiredGold();
                    // For example, a cached "100" with a 25-gold gift at a factor of 1.5 becomes
                    // 100 - 38 = 62. A non-numeric cached value throws here and goes to the outer
                    // catch, so no result is set and finish is never called.
                    int newGold = Integer.parseInt(gold) - price;
                    SharedPreferencesUtil.putSharedPreferencesString(this, "gold", String.valueOf(newGold));
                }

                updateUserGold();

                Intent intent = new Intent();
                intent.putExtra("data", item1);
                // The caller receives the new item under "data".
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } catch (Exception d) {
            Log.d("Bus ProviderException=>", d.toString());
        }

    }

    /**
     * Replaces the base setup with the item's title, a back arrow that finishes the activity, and
     * a hidden new-sighting button; it needs mShopItem already set.
     */
    @Override
    public void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ((TextView) findViewById(R.id.title)).setText(mShopItem.getTitle());

        ImageView imgBtnBack = (ImageView) findViewById(R.id.btn_menu);
        imgBtnBack.setImageResource(R.drawable.back_arrow);

        ((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
