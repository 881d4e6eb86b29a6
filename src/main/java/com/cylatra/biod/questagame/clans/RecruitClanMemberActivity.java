/*
 * Lets a clan member invite someone to the clan passed in the launching Intent, either by picking
 * an existing player from a live name search or by typing an e-mail address, with an editable
 * prefilled message. Typing in the search field sends an autocomplete request, and its JSON array
 * is parsed on a background thread into the list shared with the inner adapter. Tapping a result
 * row stores that player's id in oldUserId. Pressing Send posts the clan id, e-mail, stored id and
 * message to the clan invite endpoint, and the screen closes only when the reply reports success.
 * The views must be bound in init before initListeners attaches the watchers.
 */
package com.cylatra.biod.questagame.clans;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.clans.model.UserSearchModel;
import com.cylatra.biod.questagame.data.Clan;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

public class RecruitClanMemberActivity extends AppCompatActivity {
    private EditText searchName, new_player, message;
    private Button btnSend;
    private Clan mClan;
    /**
     * Id of the player picked from the search results. It starts empty, and sendInvite reads empty
     * as meaning no existing player was chosen.
     */
    private String oldUserId;
    private ListView lvUsers;
    /**
     * This list is handed by reference to SearchAdapter, so clearing or refilling it changes what
     * the list view shows once the adapter is notified.
     */
    private ArrayList<UserSearchModel> userList;
    private SearchAdapter adapter;
    private Dialog mPGDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_clan_member);
        // The clan arrives as a Parcelable extra named "clan". initActionBar and initListeners
        // dereference it at once, so the Intent must supply it.
        mClan = getIntent().getParcelableExtra("clan");
        // Starting with an empty string, not null, lets sendInvite call trim and isEmpty without a
        // null check.
        oldUserId = "";
        // The order matters: initListeners uses the views that init looks up, and init needs the
        // layout set above.
        initActionBar();
        init();
        initListeners();
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        if (!TextUtils.isEmpty(mClan.getName())) {
            ((TextView) findViewById(R.id.title)).setText(mClan.getName());
        }
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        // The toolbar's new-sighting button is hidden on this screen, and the menu button, shown
        // as a back arrow, just finishes the activity.
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void init() {
        userList = new ArrayList<>();
        lvUsers = findViewById(R.id.lvUsers);
        searchName = findViewById(R.id.searchName);
        new_player = findViewById(R.id.new_player);
        message = findViewById(R.id.message);
        btnSend = findViewById(R.id.btnSend);
        // The adapter gets the same userList object, which parseUserList later refills in place.
        adapter = new SearchAdapter(this, userList);
        lvUsers.setAdapter(adapter);
        lvUsers.setNestedScrollingEnabled(true);
    }

    private void initListeners() {
        // The default invitation names the clan owner and the clan. It is only prefilled, and
        // whatever text is in the field when Send is pressed is what gets posted.
        String def = mClan.getOwner().getFullname() + " has invited you to join the clan," + mClan.getName() + ", on QuestaGame, an outdoor mobile adventure game where you discover and help protect your local plants and animals.";
        message.setText(def);
        // At setup the results list is made visible only if the search field already has focus.
        if (searchName.isFocused()) {
            lvUsers.setVisibility(View.VISIBLE);
        }
        // Searching for an existing player and entering an e-mail exclude each other
        searchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A search starts only once there are more than two characters: "ab" hides the
                // list, while "abc" searches for "abc". Each later keystroke sends a new request,
                // and searchUsers cancels the older one.
                if (editable.length() > 2) {
                    searchUsers(editable.toString());
                    lvUsers.setVisibility(View.VISIBLE);
                } else {
                    lvUsers.setVisibility(View.GONE);
                }

                // Even a single character in the search field locks the e-mail field, and clearing
                // the search field unlocks it.
                if (editable.length() > 0) {
                    new_player.setEnabled(false);
                    new_player.setFocusable(false);
                    new_player.setFocusableInTouchMode(false);
                } else {
                    new_player.setEnabled(true);
                    new_player.setFocusable(true);
                    new_player.setFocusableInTouchMode(true);
                }
            }
        });
        new_player.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This is the mirror rule: any typed e-mail locks the search field until the
                // e-mail field is emptied.
                if (editable.length() > 0) {
                    searchName.setEnabled(false);
                    searchName.setFocusable(false);
                    searchName.setFocusableInTouchMode(false);
                } else {
                    searchName.setEnabled(true);
                    searchName.setFocusable(true);
                    searchName.setFocusableInTouchMode(true);
                }
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendInvite();
            }
        });
    }

    private void sendInvite() {
        // The progress dialog is shown before the inputs are checked, so the empty-input branch
        // below has to dismiss it as well.
        mPGDialog = ProgressDialog.show(this, getString(R.string.creating));
        String email = new_player.getText().toString().trim();
        String invite_message = message.getText().toString().trim();

        // The request is sent when either a picked player id or an e-mail is present. Whichever
        // one is absent goes out as an empty string.
        if (oldUserId.trim().isEmpty() && email.isEmpty()) {
            Toast.makeText(this, "Please invite atleast one user.", Toast.LENGTH_SHORT).show();
            if (mPGDialog != null) {
                mPGDialog.dismiss();
            }
        } else {
            Bundle params = new Bundle();
            params.putString("clan_ids", String.valueOf(mClan.getId()));
            params.putString("user_emails", email);
            params.putString("user_ids", oldUserId);
            params.putString("invite_message", invite_message);
            WebService.sendRequest(this,
                    "post", "/api/clan/invite", params, new WebService.ResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            if (mPGDialog != null)
                                mPGDialog.dismiss();
                            try {
                                JSONObject resObject = new JSONObject(response);
                                // optInt returns 0 when "success" is missing, so a reply without
                                // that key counts as a failure.
                                int success = resObject.optInt("success");
                                if (success == 1) {
                                    Toast.makeText(getApplicationContext(), "Invitation sent.", Toast.LENGTH_SHORT).show();
                                    RecruitClanMemberActivity.this.finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Invitation failed. Please try again.", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // A reply that is not a JSON object gets the same failure toast as
                                // success != 1.
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Invitation failed. Please try again.", Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String errorBody) {
                            if (mPGDialog != null)
                                mPGDialog.dismiss();
                            // On a transport or HTTP failure the raw error body is passed to the
                            // shared error dialog.
                            AppUtil.showErrorDialog(errorBody, RecruitClanMemberActivity.this);
                        }
                    });
        }
    }

    private void searchUsers(String query) {
        // Every search uses the tag "searchUser", so cancelling it here stops the previous request
        // and only the latest keyword's results reach parseUserList.
        if (AndroidNetworking.isRequestRunning("searchUser"))
            AndroidNetworking.cancel("searchUser");
        // The auth key comes from shared preferences and is null if it was never stored.
        String key = SharedPreferencesUtil.getSharedPreferencesString(this, "X-AUTH-KEY", null);
        AndroidNetworking.get(WebService.BASE_URL + "/api/autocomplete/users")
                .addQueryParameter("keyword", query)
                .addHeaders("X-AUTH-KEY", key)
                .addHeaders("requested_device", "android")
                .setTag("searchUser")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        parseUserList(response);
                    }

                    @Override
                    public void onError(ANError e) {
                        // Errors that carry no message are dropped without showing anything to the
                        // user.
                        if (e.getMessage() != null)
                            AppUtil.showErrorDialog(e.getErrorBody(), RecruitClanMemberActivity.this);
                    }
                });
    }

    private void parseUserList(final String response) {
        Log.d("", "parseUserList: " + response);
        // The background thread below parses the response, and the list is replaced on the UI thread.
        // The adapter shares this same list, so results show only after the UI-thread notify.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper;
                mapper = new ObjectMapper();
                // Unknown JSON properties are ignored, so extra server fields do not make the
                // whole parse fail.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                final ArrayList<UserSearchModel> list;
                try {
                    // The reply must be a top-level JSON array. Any parse exception is only
                    // printed, and the current list is left unchanged.
                    list = mapper.readValue(response, new TypeReference<ArrayList<UserSearchModel>>() {
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and refilling keeps the same list object the adapter holds.
                            // Assigning a new list here would leave the adapter showing stale
                            // rows.
                            userList.clear();
                            userList.addAll(list);
                            adapter.updateAdapter(userList);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Renders each search result as a text row and handles the pick. It reads from the activity's
     * shared list and clears it after a selection.
     */
    private class SearchAdapter extends ArrayAdapter<UserSearchModel> {
        private Context context;
        private ArrayList<UserSearchModel> listUsers;

        public SearchAdapter(Context context, ArrayList<UserSearchModel> listUsers) {
            // The resource id is 0 because getView inflates its own row layout and never uses
            // ArrayAdapter's default view.
            super(context, 0, listUsers);
            this.context = context;
            this.listUsers = listUsers;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call; convertView is not reused.
            View rowView = layoutInflater.inflate(R.layout.text_view_only, parent, false);
            TextView textView = rowView.findViewById(R.id.textView);
            textView.setText(listUsers.get(position).getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each setText fires the search watcher. The empty text first hides the list
                    // and unlocks the e-mail field. Then a picked name longer than two characters
                    // starts another search and shows the list, which the lines below clear and
                    // hide again.
                    searchName.setText("");
                    searchName.setText(listUsers.get(position).getName());
                    // The id is kept as a string because sendInvite sends it directly as the
                    // user_ids parameter.
                    oldUserId = listUsers.get(position).getId().toString();
                    listUsers.clear();
                    lvUsers.setVisibility(View.GONE);
                    updateAdapter(listUsers);
                }
            });
            return rowView;
        }

        /**
         * The argument is not read; the method only notifies. In both places it is called, the
         * list passed in is the adapter's own listUsers.
         */
        private void updateAdapter(final ArrayList<UserSearchModel> list) {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The count is taken from the shared list, so it follows every clear and addAll made
            // on it.
            return listUsers.size();
        }

        @Override
        public UserSearchModel getItem(int position) {
            return listUsers.get(position);
        }
    }

}
