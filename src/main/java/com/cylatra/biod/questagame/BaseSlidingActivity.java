package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gcm.GCMRegistrar;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;
import com.cylatra.biod.questagame.bioquest.Bioquest;
import com.cylatra.biod.questagame.clans.ClansActivity;
import com.cylatra.biod.questagame.database.MessageTable;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.equipment.AllEquipmentActivity;
import com.cylatra.biod.questagame.headToHeadChallenge.ChallengeActivity;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.my_collection.StorageActivity;
import com.cylatra.biod.questagame.quest.QuestsNewActivity;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSlidingActivity extends SlidingActivity {

    private Dialog mPGDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBehindContentView(R.layout.menu_layout);

        initSlidingMenu();
        UserTable.getUser(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        displayUserInfo();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    protected void initActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setActionBarTitle();
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getSlidingMenu().toggle();
            }
        });
        findViewById(R.id.btn_new_sighting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BaseSlidingActivity.this, SightingActivity.class);
                intent.putExtra("is_gallery", true);
                startActivity(intent);

            }
        });
    }

    protected void updateSideMenu() {
        getUnreadCount();
        boolean isHeadToHeadLocked = SharedPreferencesUtil
                .getSharedPreferencesBoolean(this, "headtohead_locked", true);
        boolean isClanLocked = SharedPreferencesUtil.getSharedPreferencesBoolean(this, "joinclan_locked",
                true);
        boolean isEquipmentLocked = SharedPreferencesUtil.getSharedPreferencesBoolean(this, "equipment_locked",
                true);
        boolean isQuestLocked = SharedPreferencesUtil.getSharedPreferencesBoolean(this, "join_quest_locked",
                true);
        findViewById(R.id.quest_locked).setVisibility(isQuestLocked ? View.VISIBLE : View.GONE);
        findViewById(R.id.img_quest_locked).setVisibility(isQuestLocked ? View.VISIBLE : View.GONE);
        findViewById(R.id.challenge_locked).setVisibility(isHeadToHeadLocked ? View.VISIBLE : View.GONE);
        findViewById(R.id.img_challenge_locked).setVisibility(isHeadToHeadLocked ? View.VISIBLE
                : View.GONE);
        findViewById(R.id.clans_locked).setVisibility(isClanLocked ? View.VISIBLE : View.GONE);
        findViewById(R.id.img_clans_locked).setVisibility(isClanLocked ? View.VISIBLE : View.GONE);
        findViewById(R.id.shop_locked).setVisibility(isEquipmentLocked ? View.VISIBLE : View.GONE);
        findViewById(R.id.img_shop_locked).setVisibility(isEquipmentLocked ? View.VISIBLE : View.GONE);
    }

    private void setActionBarTitle() {
        if (this instanceof InventoryActivity) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.inventory));
        } else if (this instanceof PastQuestActivity) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.past_quest));
        } else if (this instanceof QuestaLabActivity) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.questalab));
        } else if (this instanceof ClansActivity) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.clans));
        } else if (this instanceof SettingsActivity) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.settings));
        } else if (this instanceof HelpActivity) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.about));
        } else if (this instanceof AddLocationActivity) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.location));
            findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        } else if (this instanceof ClanMembersActivity) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.clans_members));
        } else if (this instanceof Bioquest) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.title_activity_bioquest));
        }
    }

    private void initSlidingMenu() {
        getSlidingMenu().setBehindOffset(AppUtil.getDipValue(50, this));

        displayUserInfo();

        getSlidingMenu().findViewById(R.id.dashboard).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (AppUtil.isNetworkAvailable(BaseSlidingActivity.this)) {
                    Intent intent = new Intent(BaseSlidingActivity.this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    AppUtil.showErrorDialog(getString(R.string.no_connection), BaseSlidingActivity.this);
                }

            }
        });

        getSlidingMenu().findViewById(R.id.sighting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BaseSlidingActivity.this, SightingActivity.class);
                intent.putExtra("is_gallery", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        getSlidingMenu().findViewById(R.id.quest).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (AppUtil.isNetworkAvailable(BaseSlidingActivity.this)) {
                    Intent intent = new Intent(BaseSlidingActivity.this, QuestsNewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    AppUtil.showErrorDialog(BaseSlidingActivity.this.getString(R.string.no_connection), BaseSlidingActivity.this);
                }

            }
        });
        getSlidingMenu().findViewById(R.id.leaderboard).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (AppUtil.isNetworkAvailable(BaseSlidingActivity.this)) {
                    Intent intent = new Intent(BaseSlidingActivity.this, LeaderboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    AppUtil.showErrorDialog(BaseSlidingActivity.this.getString(R.string.no_connection), BaseSlidingActivity.this);
                }

            }
        });

        getSlidingMenu().findViewById(R.id.challenge).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BaseSlidingActivity.this, ChallengeActivity.class);
                startActivity(intent);
            }
        });

        getSlidingMenu().findViewById(R.id.shop).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (AppUtil.isNetworkAvailable(BaseSlidingActivity.this)) {
                    Intent intent = new Intent(BaseSlidingActivity.this, AllEquipmentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (UserTable.getUser(BaseSlidingActivity.this).getCurrentEquipment() != null) {
                        intent.putExtra("current_equipment", UserTable.getUser(BaseSlidingActivity.this).getCurrentEquipment());
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("showEquipmentOnly", true);
                    intent.putExtra("is_from_give_gift", false);
                    startActivity(intent);
                } else {
                    AppUtil.showErrorDialog(BaseSlidingActivity.this.getString(R.string.no_connection), BaseSlidingActivity.this);
                }

            }
        });

        getSlidingMenu().findViewById(R.id.bioquest).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (AppUtil.isNetworkAvailable(BaseSlidingActivity.this)) {
                    Intent intent = new Intent(BaseSlidingActivity.this, Bioquest.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    AppUtil.showErrorDialog(getString(R.string.no_connection), BaseSlidingActivity.this);
                }

            }
        });

        getSlidingMenu().findViewById(R.id.storage).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (AppUtil.isNetworkAvailable(BaseSlidingActivity.this)) {
                    Intent intent = new Intent(BaseSlidingActivity.this, StorageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    AppUtil.showErrorDialog(BaseSlidingActivity.this.getString(R.string.no_connection), BaseSlidingActivity.this);
                }

            }
        });

        getSlidingMenu().findViewById(R.id.clans).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BaseSlidingActivity.this, ClansActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        getSlidingMenu().findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BaseSlidingActivity.this, SettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        getSlidingMenu().findViewById(R.id.bioquest).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (AppUtil.isNetworkAvailable(BaseSlidingActivity.this)) {
                    Intent intent = new Intent(BaseSlidingActivity.this, Bioquest.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    AppUtil.showErrorDialog(BaseSlidingActivity.this.getString(R.string.no_connection), BaseSlidingActivity.this);
                }

            }
        });
        getSlidingMenu().findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BaseSlidingActivity.this, HelpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        getSlidingMenu().findViewById(R.id.tvLinkText).setOnClickListener(
            view -> startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://discord.gg/tc9e7KCUFS")
            ))
        );
    }

    protected void displayUserInfo() {
        // setting user name
        String userName = SharedPreferencesUtil.getSharedPreferencesString(this, "full_name", null);
        if (userName != null) {
            ((TextView) findViewById(R.id.user_name)).setText(userName);
        }

        // setting user gold
        String userGold = SharedPreferencesUtil.getSharedPreferencesString(this, "gold", null);
        if (userGold != null) {
            ((TextView) findViewById(R.id.user_gold)).setText("Gold: " + userGold);
        }

        // setting user image
        String imageUrl = SharedPreferencesUtil.getSharedPreferencesString(this, "user_pic", null);
        if (imageUrl != null) {
            MImageLoader.displayImage(this, imageUrl, (ImageView) findViewById(R.id.user_image),
                    R.drawable.add_user_profile_image);
        }
    }

    protected void logout() {
        mPGDialog = ProgressDialog.show(this, getString(R.string.logging_out));
        GCMRegistrar.unregister(this);
        WebService.sendRequest(this, "get", "/api/user/logout", null, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                if (response != null) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            parseLogout(response);
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Throwable arg0, String message) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showErrorDialog(message, BaseSlidingActivity.this);

            }
        });
    }

    private void parseLogout(String response) {
        try {
            final boolean success = (new JSONObject(response).optInt("success") == 1);
            if (success) {
                clearAll();
            }

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }

                    if (success) {
                        Intent intent = new Intent(BaseSlidingActivity.this, DashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("logout", true);
                        startActivity(intent);
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                    AppUtil.showErrorDialog(AppUtil.parseErrorResponse(BaseSlidingActivity.this, response, null), BaseSlidingActivity.this);
                }
            });
        }
    }

    private void clearAll() {
        SharedPreferencesUtil.putSharedPreferencesString(getApplicationContext(), "registration_token", "");
        SharedPreferencesUtil.putSharedPreferencesInt(getApplicationContext(), "exp_level", 0);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.remove("X-AUTH-KEY");
        editor.remove("registration_token");
        editor.remove("isTwitterLogedIn");
        editor.remove("free_category_available");
        editor.remove("join_quest_locked");
        editor.remove("create_quest_locked");
        editor.remove("map_locked");
        editor.remove("headtohead_locked");
        editor.remove("equipment_locked");
        editor.remove("joinclan_locked");
        editor.remove("createclan_locked");
        editor.clear();
        editor.commit();
        UserTable.clearAll(this);
        MessageTable.clearMessageTable(this);
    }

    private void getUnreadCount() {
        WebService.sendRequest(this, "get", "/api/messages/count", null, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int count = json.getInt("message_count");
                    int clanCount = json.getInt("clan_count");
                    int headToHeadMessage = json.getInt("head_to_head_unread_count");
                    int headToHeadJoinCost = json.getInt("headtohead_join_cost");
                    int headToHeadWinAmount = json.getInt("headtohead_win_amount");

                    SharedPreferencesUtil.putSharedPreferencesInt(BaseSlidingActivity.this,
                            "headtohead_join_cost", headToHeadJoinCost);
                    SharedPreferencesUtil.putSharedPreferencesInt(BaseSlidingActivity.this,
                            "headtohead_win_amount", headToHeadWinAmount);

                    updateUnreadMessageCount(count, clanCount, headToHeadMessage);
                } catch (JSONException e) {

                    e.printStackTrace();
                    updateUnreadMessageCount(0, 0, 0);
                }

            }

            @Override
            public void onFailure(Throwable arg0, String message) {
                Log.d("", "MessageCount : " + message);
                updateUnreadMessageCount(0, 0, 0);
            }

        });
    }

    public void updateUnreadMessageCount(long unreadsMessageCount, long unreadClansMessageCount,
                                         long unreadsHeadToHeadMessageCount) {
        if (unreadClansMessageCount == 0) {
            getSlidingMenu().findViewById(R.id.msgCountToolbar).setVisibility(View.GONE);
            getSlidingMenu().findViewById(R.id.msgCount).setVisibility(View.GONE);
        } else {
            getSlidingMenu().findViewById(R.id.msgCountToolbar).setVisibility(View.VISIBLE);
            getSlidingMenu().findViewById(R.id.msgCount).setVisibility(View.VISIBLE);
            ((TextView) getSlidingMenu().findViewById(R.id.msgCountToolbar))
                    .setText(String.valueOf(unreadClansMessageCount));
            ((TextView) getSlidingMenu().findViewById(R.id.msgCount))
                    .setText(String.valueOf(unreadClansMessageCount));
        }
        if (unreadsHeadToHeadMessageCount == 0) {
            ((TextView) getSlidingMenu().findViewById(R.id.msgCountHToH)).setVisibility(View.GONE);
        } else {
            ((TextView) getSlidingMenu().findViewById(R.id.msgCountHToH)).setText(String
                    .valueOf(unreadsHeadToHeadMessageCount));
            ((TextView) getSlidingMenu().findViewById(R.id.msgCountHToH)).setVisibility(View.VISIBLE);
        }
    }

}
