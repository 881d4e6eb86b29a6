/*
 * Loads a clan's members from the server and shows them in a list, and lets the clan's owner raise
 * its member limit by spending gold. getClanMembers reads the clan, clan id and current limit from
 * the launching intent and sends the request. It hands the reply to a background parse, which
 * builds the adapter through initList on the UI thread. The upgrade runs as a chain: the toolbar
 * button opens CreatePremiumClanDialog, its choice arrives in onSelected, a confirmation dialog
 * calls upgradeClan, and parseUpgradeClan deducts the cost from the stored user and returns the
 * updated clan to the caller as the activity result. The fields mClan, userLimit and reqGold carry
 * state between these steps, and one progress dialog field serves both requests.
 */
package com.cylatra.biod.questagame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cylatra.biod.questagame.clans.dialog.CreatePremiumClanDialog;
import com.cylatra.biod.questagame.clans.listeners.OnClanSelected;
import com.cylatra.biod.questagame.data.Clan;
import com.cylatra.biod.questagame.data.User;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class ClanMembersActivity extends BaseSlidingActivity implements OnClanSelected {

    /**
     * Null until the first members response parses; initList treats null as no data and hides the
     * upgrade button. It is assigned on the parse thread, not the UI thread.
     */
    private ArrayList<User> mClanMemberList;
    private ClanMembersAdapter mAdapter;
    /**
     * Progress dialog shared by the member load and the upgrade request; each new show replaces
     * the reference, and every completion path dismisses it only if it is still showing.
     */
    private Dialog mPGDialog;
    /**
     * Current member limit, read from the intent in getClanMembers; initList hides the upgrade
     * option at 100 or more, and showCreateDialog passes it to the sheet as text.
     */
    private int userLimit = 0;
    /**
     * Gold cost stored by onSelected; parseUpgradeClan subtracts it from the locally stored user.
     */
    private int reqGold = 0;
    /**
     * Clan passed by the caller as a parcelable. Its owner and team flag gate the upgrade button,
     * its id builds the upgrade path, and it goes back to the caller as the activity result
     * carrying the new limit.
     */
    private Clan mClan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_members);

        // initActionBar runs first so the upgrade button has its click listener; getClanMembers
        // then reads the intent extras that initList later needs.
        initActionBar();
        getClanMembers();
        updateSideMenu();
    }

    /**
     * Called on the UI thread once members are parsed. Button visibility changes only when the
     * list is null or when the viewer owns the clan; for anyone else it keeps whatever the layout
     * sets. Example: an owner with limit 50 sees the button, but an owner with limit 100 does not.
     */
    private void initList() {
        if (mClanMemberList != null) {
            // Resource id 0 is never used for inflation, because getView inflates its own row
            // layout.
            mAdapter = new ClanMembersAdapter(ClanMembersActivity.this, 0, mClanMemberList);
            ((ListView) findViewById(R.id.lv)).setAdapter(mAdapter);

            // Only the owner of a non-team clan can upgrade its member limit
            if (mClan!=null && !mClan.isIs_team() && (Objects.equals(String.valueOf(mClan.getOwner().getId()), SharedPreferencesUtil.getSharedPreferencesString(this, "user_id", String.valueOf(0))))) {
                if (userLimit >= 100) {
                    findViewById(R.id.btn_upgrade_clan).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.btn_upgrade_clan).setVisibility(View.VISIBLE);
                }
            }

        } else {
            findViewById(R.id.btn_upgrade_clan).setVisibility(View.GONE);
        }
    }

    /**
     * Opens the bottom sheet that offers upgrade tiers. attachOnClick registers this activity so
     * the sheet's choice arrives in onSelected, and the current limit travels as a string
     * argument.
     */
    private void showCreateDialog() {
        CreatePremiumClanDialog bottomSheetDialogFragment = new CreatePremiumClanDialog();
        bottomSheetDialogFragment.attachOnClick(this);
        Bundle bundle = new Bundle();
        bundle.putString("user_clan_member_limit", "" + userLimit);
        bottomSheetDialogFragment.setArguments(bundle);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "sub");
    }

    /**
     * Callback from the sheet. The third argument is kept as the gold to deduct later. The
     * confirmation dialog forwards the second argument to upgradeClan as the user_limit value, and
     * the first argument is not used.
     */
    @Override
    public void onSelected(String userLimit, String reqGold, int reqPoints) {
        this.reqGold = reqPoints;
        showDialog(reqGold);

    }

    /**
     * Asks for confirmation; only YES starts upgradeClan with the given value. Because the dialog
     * is cancelable, back or a tap outside also closes it without upgrading.
     */
    private void showDialog(String reqGold) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Upgrade Clan members limit");
        builder.setMessage("Are you sure want to upgrade clan members limit?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                upgradeClan(reqGold);
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void initActionBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.clan_members));
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_upgrade_clan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateDialog();
            }
        });
    }

    /**
     * Shows a blocking progress dialog that parsing or a request failure dismisses. If parsing
     * throws, the server's text is shown.
     */
    protected void getClanMembers() {
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));

        Bundle params = new Bundle();
        // The first 50 members.
        params.putString("limit", "50");
        // Missing extras fall back to clan -1 and limit 0; with limit 0 an owner sees the upgrade
        // button, since 0 is under 100.
        int clanId = getIntent().getIntExtra("clan_id", -1);
        userLimit = getIntent().getIntExtra("user_clan_member_limit", 0);
        // May be null, in which case initList leaves the upgrade button as the layout sets it.
        mClan = getIntent().getParcelableExtra("clan");

        // Locale.ENGLISH keeps the id in ASCII digits whatever the device locale, so clan 42 gives
        // /api/clan/42/members.
        WebService.sendRequest(ClanMembersActivity.this, "get", String.format(Locale.ENGLISH, "/api/clan/%d/members", clanId), params, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                parseClanMembersResponse(response);
            }

            @Override
            public void onFailure(Throwable e, String response) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showErrorDialog(response, ClanMembersActivity.this);
            }
        });

    }

    /**
     * Jackson parsing runs off the UI thread, and unknown JSON fields are ignored. The list field
     * is assigned there, but the adapter is only built later on the UI thread. The isDestroyed
     * check skips the UI update once the activity is gone, while the error path posts its dialog
     * regardless.
     */
    protected void parseClanMembersResponse(final String response) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    mClanMemberList = mapper.readValue(response, new TypeReference<ArrayList<User>>() {
                    });
                    if (!isDestroyed()) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (mPGDialog != null && mPGDialog.isShowing()) {
                                    mPGDialog.dismiss();
                                }
                                initList();
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            AppUtil.showErrorDialog(AppUtil.parseErrorResponse(ClanMembersActivity.this, response, null), ClanMembersActivity.this);
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Binds each User to a row_clan_members view, reusing rows through a ViewHolder kept in the
     * row's tag.
     */
    private class ClanMembersAdapter extends ArrayAdapter<User> {
        private LayoutInflater mInflater;

        public ClanMembersAdapter(Context context, int textViewResourceId, ArrayList<User> objects) {
            super(context, textViewResourceId, objects);
            // getSystemService resolves to the enclosing activity's method, because this is a
            // non-static inner class.
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A new row gets its holder stored as the tag and the list selector as background;
            // recycled rows already have both.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.row_clan_members, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                convertView.setBackgroundDrawable(AppUtil.getListSelectorNew(ClanMembersActivity.this));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            holder.user_name.setText((getItem(position)).getFullname());
            holder.user_rank.setText("" + (getItem(position)).getRank());

            // total_gold is a format string that takes the member's gold total.
            String label = String.format(getString(R.string.total_gold), (getItem(position)).getTotalGold());
            holder.gold_earned.setText(label);

            if ((getItem(position)).getImage() != null) {
                // Loads the thumbnail from the server base URL plus the relative path. The stub
                // shows while the image loads and when there is no image.
                MImageLoader.displayImage(ClanMembersActivity.this, WebService.BASE_URL + (getItem(position)).getImage().getThumb(), holder.user_image, R.drawable.user_stub_old);
            } else {
                holder.user_image.setImageResource(R.drawable.user_stub_old);
            }

            // The listener is replaced on every bind, so a recycled row opens the member now at
            // this position and passes that user's id to UserDetailActivity.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(ClanMembersActivity.this, UserDetailActivity.class);
                    mIntent.putExtra("user_id", (getItem(position)).getId());
                    startActivity(mIntent);
                }
            });

            return convertView;
        }

        /**
         * Holds the four views of one row so they are looked up once per inflated row.
         */
        private class ViewHolder {
            public TextView user_name;
            public TextView gold_earned;
            public ImageView user_image;
            public TextView user_rank;

            public ViewHolder(View view) {
                user_name = (TextView) view.findViewById(R.id.user_name);
                gold_earned = (TextView) view.findViewById(R.id.gold_earned);
                user_rank = (TextView) view.findViewById(R.id.user_rank);
                user_image = (ImageView) view.findViewById(R.id.user_image);
            }
        }
    }


    /**
     * Sends the argument as user_limit in a PUT to the clan's update_clan path; mClan must be set,
     * because its id forms the path.
     */
    private void upgradeClan(String userLimit) {
        mPGDialog = ProgressDialog.show(ClanMembersActivity.this, getResources().getString(R.string.upgrading));

        String path = String.format(Locale.ENGLISH, "/api/clan/%d/update_clan", mClan.getId());

        Bundle params = new Bundle();
        params.putString("user_limit", userLimit);
        WebService.sendRequest(ClanMembersActivity.this, "put", path, params, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String msg) {

                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                Log.e("upgrade","" + msg);
                parseUpgradeClan(msg);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }

                AppUtil.showErrorDialog(msg, ClanMembersActivity.this);
            }
        });
    }

    /**
     * Runs in the request's success callback after the dialog is dismissed. Example: stored gold
     * 500 and reqGold 200 leaves 300. The stored user is updated before the response is read. Only
     * a parsed response sets the result and finishes; if parsing throws, the exception is printed
     * and the activity stays open.
     */
    private void parseUpgradeClan(String response) {
        Log.d("QUESTAGAME", "parseUpgradeClan: " + response);

        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {

            // Deduct the gold spent on the upgrade from the locally stored user
            UserInfo userInfo = UserTable.getUser(this);
            if (userInfo != null) {
                userInfo.setTotalGold(userInfo.getTotalGold() - reqGold);
                UserTable.updateUser(this, userInfo);
            }
            // Only user_limit is copied from the response into the clan that was passed in, so the
            // returned parcelable keeps the caller's other fields.
            Clan clan = (Clan) mapper.readValue(response, Clan.class);
            mClan.setUser_limit(clan.getUser_limit());
            Intent intent = new Intent();
            intent.putExtra("clan",mClan);
            setResult(RESULT_OK,intent);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
