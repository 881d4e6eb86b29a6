/*
 * Collects an iNaturalist email and password and posts them to /api/inaturalist/login.
 * loginInaturalist checks the email first and then the password, showing an error dialog for the
 * first empty one. Only after both checks pass does it show the progress dialog and send the
 * request. On success the real_inat_login value from the JSON response is saved on the local user
 * record and the activity finishes with RESULT_OK. On failure the dialog closes, an error dialog
 * appears, and the form stays open for another try.
 */
package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * iNaturalist login screen.
 * <p/>
 * Lets the user log in to an iNaturalist account.
 *
 */
public class InaturalistLoginActivity extends AppCompatActivity {

    /** Progress Dialog which is displayed when user wait for some action */
    private Dialog mPGDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inaturalist_login);
        initActionBar();
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login button is the only trigger for submitting the form.
                loginInaturalist();
            }
        });
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText(getString(R.string.sync_i_naturalist));
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar's OK button is hidden because submission goes through the login button
        // instead.
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
    }


    /**
     * Reads both fields at click time. The params bundle is filled only after both checks pass, so
     * an empty field never reaches the server.
     */
    public void loginInaturalist() {
        Bundle params = new Bundle();
        String email = ((TextView)findViewById(R.id.edit_inaturalist_email)).getText().toString();
        String password = ((TextView)findViewById(R.id.edit_inaturalist_password)).getText().toString();

        if (email == null || email.isEmpty()) {
            DialogUtil.showErrorDialog(this, getString(R.string.error), getString(R.string.please_enter_inaturalist_email));
        } else if (password == null || password.isEmpty()) {
            DialogUtil.showErrorDialog(this, getString(R.string.error), getString(R.string.please_enter_inaturalist_password));
        } else {
            mPGDialog = ProgressDialog.show(this, getString(R.string.please_wait));
            params.putString("email", email);
            params.putString("password", password);
            WebService.sendRequest(this, "post", "/api/inaturalist/login", params, new WebService.ResponseHandler() {

                @Override
                public void onSuccess(String response) {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                    // The linked login is kept with the user: the observations list asks for it.
                    UserInfo userInfo = UserTable.getUser(InaturalistLoginActivity.this);
                    // With no local user nothing is saved, but the activity still finishes with
                    // RESULT_OK.
                    if (userInfo != null) {
                        try {
                            // optString with a null fallback means a response without
                            // real_inat_login stores null, which clears any earlier value.
                            userInfo.setRealINatLogin(new JSONObject(response).optString("real_inat_login", null));
                            UserTable.updateUser(InaturalistLoginActivity.this, userInfo);
                        } catch (JSONException e) {
                            // A body that is not a JSON object skips the update but still falls
                            // through to RESULT_OK below.
                            e.printStackTrace();
                        }
                    }
                    // The result is set before finish so that the calling screen receives
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(Throwable e, String response) {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                    // The activity stays open and keeps the typed email and password, so the user
                    // can retry.
                    AppUtil.showErrorDialog(response, InaturalistLoginActivity.this);
                }
            });
        }
    }

}
