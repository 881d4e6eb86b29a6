/*
 * Wires each settings row to one action. Every server action follows the same steps: check the
 * network, show the progress dialog kept in mPGDialog, send through WebService, then dismiss the
 * dialog and act on an answer judged by isSuccess. The four switches share one listener, and
 * mSavedPreferences holds the values the server last confirmed. loadPreferences fills that bundle.
 * showPreferences copies it into the switches with the listener detached. A flip posts all four
 * values, then either commits them to the bundle or rolls the switches back.
 */
package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.MessageTable;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.http.Request;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Locale;

/**
 * The player's settings: the preferences kept on the server (obscure my locations, use my
 * sightings for AI, device and email notifications), the iNaturalist account, sending the
 * collection data by email, clearing the local caches, deleting the messages (on the server and
 * on the device), deleting the account and logging out.
 * <p/>
 * The preferences are read from {@link Request#PATH_GET_USER_PREFS} as one JSON object with a
 * boolean per key ({@link Request#PARAM_ENABLE_OBSECURE_LOCATION},
 * {@link Request#PARAM_ENABLE_USE_FOR_AI}, {@link Request#PARAM_DEVICE_NOTIFY},
 * {@link Request#PARAM_EMAIL_NOTIFY}) and the iNaturalist login as "real_inat_login"; every change
 * of a switch posts all four values, as "true" or "false", to {@link Request#PATH_UPDATE_SETTINGS}.
 */
public class SettingsActivity extends BaseSlidingActivity {

    /**
     * Only used to recognise the iNaturalist sign-in result in onActivityResult.
     */
    private static final int REQUEST_INATURALIST_LOGIN = 1;

    /** Key of the player's iNaturalist login in the preferences answer, as in UserInfo. */
    private static final String KEY_INAT_LOGIN = "real_inat_login";

    /** Progress Dialog which is displayed when user wait for some action */
    private Dialog mPGDialog;

    /**
     * toggle2 and toggle3 are the device and email notification switches; each switch is paired
     * with an On/Off label in showSwitchStates.
     */
    private SwitchCompat mToggleObscureLocation;
    private SwitchCompat mToggleUseForAi;
    private SwitchCompat mToggleDeviceNotify;
    private SwitchCompat mToggleEmailNotify;

    /** The preferences as the server last confirmed them; a failed update goes back to these. */
    private final Bundle mSavedPreferences = new Bundle();

    /** Sends the preferences whenever the user flips a switch. */
    private final CompoundButton.OnCheckedChangeListener mPreferenceListener =
            new CompoundButton.OnCheckedChangeListener() {

                // Also fires for programmatic setChecked calls that change the state, which is why
                // showPreferences detaches this listener while it sets the switches.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    showSwitchStates();
                    updatePreferences();
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before loadPreferences, because the server's answer is written into
        // the switches that initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        initActionBar();
        initViews();
        updateSideMenu();
        // Asked on every creation, so the switches show the layout's defaults until the answer
        // arrives.
        loadPreferences();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtil.trackAnalyticScreen(this, SettingsActivity.class.getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still running when the screen goes away would otherwise leave its progress
        // dialog attached to a destroyed window.
        dismissProgress();
    }

    private void initViews() {
        mToggleObscureLocation = (SwitchCompat) findViewById(R.id.toggle_obscure_location);
        mToggleUseForAi = (SwitchCompat) findViewById(R.id.toggle_use_for_ai);
        mToggleDeviceNotify = (SwitchCompat) findViewById(R.id.toggle2);
        mToggleEmailNotify = (SwitchCompat) findViewById(R.id.toggle3);
        // Attached before any server data exists. A flip made before loadPreferences succeeds
        // finds mSavedPreferences empty, and updatePreferences then reloads instead of posting.
        setSwitchListeners(mPreferenceListener);
        showSwitchStates();

        // Shows the locally stored iNaturalist login at once; parsePreferences may replace it when
        // the server answers.
        UserInfo user = UserTable.getUser(this);
        showINaturalistLogin(user != null ? user.getRealINatLogin() : null);

        findViewById(R.id.species_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SettingsActivity.this, InaturalistLoginActivity.class),
                        REQUEST_INATURALIST_LOGIN);
            }
        });

        findViewById(R.id.layout_send_me_data).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendMyCollectionData();
            }
        });

        findViewById(R.id.clear_cache_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearCache();
            }
        });

        findViewById(R.id.delete_msg_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteMessages();
            }
        });

        findViewById(R.id.deleteMyAccount).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deleting the account needs an explicit yes; the no button only closes the
                // dialog.
                AppUtil.showDialogWithYesAndNo(SettingsActivity.this,
                        getString(R.string.settings_delete_account),
                        getString(R.string.settings_delete_account_confirm),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteAccount();
                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });

        findViewById(R.id.layout_logout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logging out is refused offline with the same no-connection dialog the server
                // actions use.
                if (AppUtil.isNetworkAvailable(SettingsActivity.this)) {
                    logout();
                } else {
                    AppUtil.showErrorDialog(getString(R.string.no_connection), SettingsActivity.this);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, or a cancelled sign-in, leaves the screen as it is.
        super.onActivityResult(requestCode, resultCode, data);
        // A connected iNaturalist account shows up in the preferences.
        if (requestCode == REQUEST_INATURALIST_LOGIN && resultCode == RESULT_OK) {
            loadPreferences();
        }
    }

    /**
     * Passing null detaches the listener from all four switches, so state can be set without
     * posting it back.
     */
    private void setSwitchListeners(CompoundButton.OnCheckedChangeListener listener) {
        mToggleObscureLocation.setOnCheckedChangeListener(listener);
        mToggleUseForAi.setOnCheckedChangeListener(listener);
        mToggleDeviceNotify.setOnCheckedChangeListener(listener);
        mToggleEmailNotify.setOnCheckedChangeListener(listener);
    }

    /** Shows "On" or "Off" beside each switch. */
    private void showSwitchStates() {
        showSwitchState(R.id.lbl_switch_obsecure_location, mToggleObscureLocation);
        showSwitchState(R.id.lbl_switch_use_for_ai, mToggleUseForAi);
        showSwitchState(R.id.lbl_switch_status1, mToggleDeviceNotify);
        showSwitchState(R.id.lbl_switch_status2, mToggleEmailNotify);
    }

    private void showSwitchState(int labelId, SwitchCompat toggle) {
        ((TextView) findViewById(labelId)).setText(toggle.isChecked() ? R.string.settings_on : R.string.settings_off);
    }

    /**
     * A null or empty login shows the not-connected text instead of a blank label.
     */
    private void showINaturalistLogin(String login) {
        ((TextView) findViewById(R.id.label_inaturalist_name)).setText(TextUtils.isEmpty(login)
                ? getString(R.string.settings_inaturalist_not_connected) : login);
    }

    /**
     * Sets the switches to the given preferences without sending them back to the server.
     */
    private void showPreferences(Bundle preferences) {
        // Without detaching, each setChecked below would trigger updatePreferences and post the
        // values that were just loaded.
        setSwitchListeners(null);
        mToggleObscureLocation.setChecked(preferences.getBoolean(Request.PARAM_ENABLE_OBSECURE_LOCATION));
        mToggleUseForAi.setChecked(preferences.getBoolean(Request.PARAM_ENABLE_USE_FOR_AI));
        mToggleDeviceNotify.setChecked(preferences.getBoolean(Request.PARAM_DEVICE_NOTIFY));
        mToggleEmailNotify.setChecked(preferences.getBoolean(Request.PARAM_EMAIL_NOTIFY));
        setSwitchListeners(mPreferenceListener);
        // The labels are refreshed here because the listener, which normally refreshes them, was
        // off while the switches changed.
        showSwitchStates();
    }

    private void loadPreferences() {
        if (!AppUtil.isNetworkAvailable(this)) {
            AppUtil.showErrorDialog(getString(R.string.no_connection), this);
            return;
        }
        // Every action stores its dialog in the same field, so dismissProgress always closes the
        // most recent one.
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
        WebService.sendRequest(this, "get", Request.PATH_GET_USER_PREFS, null, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                dismissProgress();
                parsePreferences(response);
            }

            @Override
            public void onFailure(Throwable e, String response) {
                dismissProgress();
                // The failure text from WebService is shown as it is.
                AppUtil.showErrorDialog(response, SettingsActivity.this);
            }
        });
    }

    private void parsePreferences(String response) {
        try {
            // An answer that is not a JSON object ends in the catch below, and the switches keep
            // their current values.
            JSONObject json = new JSONObject(response);
            // optBoolean gives false for a missing key, so an absent preference shows as Off and
            // is saved as false.
            mSavedPreferences.putBoolean(Request.PARAM_ENABLE_OBSECURE_LOCATION,
                    json.optBoolean(Request.PARAM_ENABLE_OBSECURE_LOCATION));
            mSavedPreferences.putBoolean(Request.PARAM_ENABLE_USE_FOR_AI,
                    json.optBoolean(Request.PARAM_ENABLE_USE_FOR_AI));
            mSavedPreferences.putBoolean(Request.PARAM_DEVICE_NOTIFY, json.optBoolean(Request.PARAM_DEVICE_NOTIFY));
            mSavedPreferences.putBoolean(Request.PARAM_EMAIL_NOTIFY, json.optBoolean(Request.PARAM_EMAIL_NOTIFY));
            // The bundle is filled before the switches, so the values being shown are already the
            // ones a failed update would return to.
            showPreferences(mSavedPreferences);

            // A missing key keeps the label showing the local login; an explicit JSON null shows
            // not connected.
            if (json.has(KEY_INAT_LOGIN)) {
                showINaturalistLogin(json.isNull(KEY_INAT_LOGIN) ? null : json.optString(KEY_INAT_LOGIN));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtil.showErrorDialog(getString(R.string.error_uncaught), this);
        }
    }

    /**
     * Sends all four switch values; if the server does not take them, the switches go back to the
     * last saved values.
     */
    private void updatePreferences() {
        if (!AppUtil.isNetworkAvailable(this)) {
            // The flip cannot be sent, so the switches return to the last confirmed values before
            // the error shows.
            showPreferences(mSavedPreferences);
            AppUtil.showErrorDialog(getString(R.string.no_connection), this);
            return;
        }
        // Empty until the first successful load. Reloading puts the server's values back into the
        // switches and drops this flip, rather than posting values that were never confirmed.
        if (mSavedPreferences.isEmpty()) {
            loadPreferences();
            return;
        }
        final Bundle params = new Bundle();
        // Each switch is sent as the string "true" or "false".
        params.putString(Request.PARAM_ENABLE_OBSECURE_LOCATION, String.valueOf(mToggleObscureLocation.isChecked()));
        params.putString(Request.PARAM_ENABLE_USE_FOR_AI, String.valueOf(mToggleUseForAi.isChecked()));
        params.putString(Request.PARAM_DEVICE_NOTIFY, String.valueOf(mToggleDeviceNotify.isChecked()));
        params.putString(Request.PARAM_EMAIL_NOTIFY, String.valueOf(mToggleEmailNotify.isChecked()));

        mPGDialog = ProgressDialog.show(this, getString(R.string.updating_settings));
        WebService.sendRequest(this, "post", Request.PATH_UPDATE_SETTINGS, params, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                dismissProgress();
                if (isSuccess(response)) {
                    // On success the posted strings become the confirmed booleans, using the same
                    // four keys.
                    for (String key : params.keySet()) {
                        mSavedPreferences.putBoolean(key, Boolean.parseBoolean(params.getString(key)));
                    }
                } else {
                    // A well-formed answer without success 1 counts as a rejection, and the
                    // switches roll back like a network failure.
                    showPreferences(mSavedPreferences);
                    AppUtil.showErrorDialog(getString(R.string.error_uncaught), SettingsActivity.this);
                }
            }

            @Override
            public void onFailure(Throwable e, String response) {
                dismissProgress();
                showPreferences(mSavedPreferences);
                AppUtil.showErrorDialog(response, SettingsActivity.this);
            }
        });
    }

    /** Asks the server to email the player's collection data to them. */
    private void sendMyCollectionData() {
        if (!AppUtil.isNetworkAvailable(this)) {
            AppUtil.showErrorDialog(getString(R.string.no_connection), this);
            return;
        }
        mPGDialog = ProgressDialog.show(this, getString(R.string.please_wait));
        WebService.sendRequest(this, "post", Request.PATH_SEND_MY_COLLECTION_DATA, null, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                dismissProgress();
                if (isSuccess(response)) {
                    AppUtil.showDialog(getString(R.string.settings_data_sent), SettingsActivity.this);
                } else {
                    AppUtil.showErrorDialog(getString(R.string.error_uncaught), SettingsActivity.this);
                }
            }

            @Override
            public void onFailure(Throwable e, String response) {
                dismissProgress();
                AppUtil.showErrorDialog(response, SettingsActivity.this);
            }
        });
    }

    /** Deletes all the player's messages on the server, then the ones kept on the device. */
    private void deleteMessages() {
        if (!AppUtil.isNetworkAvailable(this)) {
            AppUtil.showErrorDialog(getString(R.string.no_connection), this);
            return;
        }
        mPGDialog = ProgressDialog.show(this, getString(R.string.please_wait));
        // The server is cleared first, and the local message table only after a success answer, so
        // a failure leaves both sides unchanged.
        WebService.sendRequest(this, "post", Request.PATH_MARK_DELETE_ALL, null, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                dismissProgress();
                if (isSuccess(response)) {
                    MessageTable.clearMessageTable(SettingsActivity.this);
                    AppUtil.showDialog(getString(R.string.settings_messages_deleted), SettingsActivity.this);
                } else {
                    AppUtil.showErrorDialog(getString(R.string.error_uncaught), SettingsActivity.this);
                }
            }

            @Override
            public void onFailure(Throwable e, String response) {
                dismissProgress();
                AppUtil.showErrorDialog(response, SettingsActivity.this);
            }
        });
    }

    /** Empties the image loader's caches and the app's cache folder. */
    private void clearCache() {
        // The loader's caches are cleared only if it was set up earlier in this process.
        if (MImageLoader.mImageLoader.isInited()) {
            MImageLoader.mImageLoader.clearMemoryCache();
            MImageLoader.mImageLoader.clearDiscCache();
        }
        // listFiles gives null when the folder cannot be read. Each entry is deleted recursively,
        // but the cache folder itself stays.
        File[] files = getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                AppUtil.deleteDirectory(file);
            }
        }
        // Shown even if some file could not be deleted, since the result of deleteDirectory is not
        // checked.
        AppUtil.showDialog(getString(R.string.settings_cache_cleared), this);
    }

    /** Deletes the player's account on the server, then logs out. */
    private void deleteAccount() {
        if (!AppUtil.isNetworkAvailable(this)) {
            AppUtil.showErrorDialog(getString(R.string.no_connection), this);
            return;
        }
        // The user id is kept as a string in preferences; none stored means the account cannot be
        // named, so nothing is sent.
        String userId = SharedPreferencesUtil.getSharedPreferencesString(this, "user_id", null);
        if (TextUtils.isEmpty(userId)) {
            AppUtil.showErrorDialog(getString(R.string.error_uncaught), this);
            return;
        }
        // The id is parsed to a long and formatted into the path with Locale.ENGLISH, so the
        // digits stay ASCII whatever the device language.
        String url = String.format(Locale.ENGLISH, Request.PATH_DELETE_ACCOUNT, Long.parseLong(userId));
        mPGDialog = ProgressDialog.show(this, getString(R.string.please_wait));
        WebService.sendRequest(this, "post", url, null, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                dismissProgress();
                if (isSuccess(response)) {
                    // Logging out follows only a confirmed deletion; on failure the player stays
                    // signed in.
                    logout();
                } else {
                    AppUtil.showErrorDialog(getString(R.string.error_uncaught), SettingsActivity.this);
                }
            }

            @Override
            public void onFailure(Throwable e, String response) {
                dismissProgress();
                AppUtil.showErrorDialog(response, SettingsActivity.this);
            }
        });
    }

    /** True when the server's answer says {"success": 1}. */
    private static boolean isSuccess(String response) {
        try {
            // optInt gives 0 for a missing key, so only a success of 1 passes; an answer that is
            // not a JSON object counts as failure.
            return new JSONObject(response).optInt("success") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void dismissProgress() {
        // Checking isShowing makes a second call, such as the one in onDestroy after a request
        // already finished, do nothing.
        if (mPGDialog != null && mPGDialog.isShowing()) {
            mPGDialog.dismiss();
        }
    }
}
