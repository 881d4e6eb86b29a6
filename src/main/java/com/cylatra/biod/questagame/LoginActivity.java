/*
 * Handles sign-in for the app by email and password, by a stored token, or by Twitter through
 * OAuth, and offers a forgot-password request. Each login posts to /api/login through WebService
 * and sends the reply to parseLoginDetail. A reply with success 1 stores the user id and auth key
 * and opens DashboardActivity. Any other reply is read as a social profile and opens
 * RegisterActivity. The Twitter flow runs in order: LoginTwitterAsyncTask gets a request token and
 * opens the browser, onNewIntent takes the verifier from the callback, then
 * ValidateTwitterWithServerAsyncTask trades it for an access token, which goes to loginWithFB.
 */
package com.cylatra.biod.questagame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gcm.GCMRegistrar;
import com.cylatra.biod.questagame.data.FBResponse;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.signup.SignupActivity;
import com.cylatra.biod.questagame.util.AppUtil;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class LoginActivity extends AppCompatActivity {
    /**
     * Shared progress dialog. Each request overwrites it with a new one, and every result path
     * dismisses it only after checking that it is non-null and still showing.
     */
    private Dialog mPGDialog;
    /**
     * Chooses the login_type that loginWithFB sends. It only becomes true once a Twitter access
     * token has been obtained.
     */
    boolean isTwitterLogin = false;

    /**
     * The Twitter client is created in LoginTwitterAsyncTask and reused by
     * ValidateTwitterWithServerAsyncTask, because the token exchange needs the same instance that
     * issued the request token.
     */
    private Twitter twitter;
    /**
     * Request token from the first OAuth step. It is paired with mVerifier to get the access
     * token.
     */
    private RequestToken requestToken;
    /**
     * Set in onNewIntent from the oauth_verifier query parameter of the callback URI.
     */
    private String mVerifier;
    /**
     * Clan id and QR flag come from the launching intent. They are passed on to SignupActivity or
     * DashboardActivity only when isFromQR is true.
     */
    private String mClanId;
    private boolean isFromQR;
    private String clanPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        mClanId = getIntent().getStringExtra("clan_id");
        isFromQR = getIntent().getBooleanExtra("is_from_qr", false);

        initScreen();
        // Registers with GCM, or stores the existing id, before any login is attempted.
        loadGCMid();
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                validateParams();
            }
        });

        findViewById(R.id.new_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signup = new Intent(LoginActivity.this, SignupActivity.class);
                if (isFromQR){
                    signup.putExtra("clan_id", mClanId);
                    signup.putExtra("is_from_qr", isFromQR);
                }
                startActivity(signup);
                // finishAffinity closes this activity and the ones below it in the task, so
                // pressing back in signup does not return to login.
                finishAffinity();

            }
        });

        findViewById(R.id.forgot_password).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showForgotPasswordDialog();
            }
        });
    }

    private void initScreen() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
    }

    private void validateAndLoginTwitter() {
        // The dialog stays up until onPostExecute of the task dismisses it.
        mPGDialog = ProgressDialog.show(LoginActivity.this, getString(R.string.redirect_to_twitter));
        new LoginTwitterAsyncTask().execute();
    }

    /**
     * Reads the flag that ValidateTwitterWithServerAsyncTask writes after a successful token
     * exchange.
     */
    private boolean isTwitterLoggedInAlready() {
        return SharedPreferencesUtil.getSharedPreferencesBoolean(LoginActivity.this, "isTwitterLogedIn", false);
    }

    private class LoginTwitterAsyncTask extends AsyncTask<Void, Void, RequestToken> {
        @Override
        protected RequestToken doInBackground(Void... voids) {

            ConfigurationBuilder builder = new ConfigurationBuilder();
            builder
                    .setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY");
            builder
                    .setOAuthConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET");
            Configuration configuration = builder.build();
            TwitterFactory factory = new TwitterFactory(configuration);
            // Stored in a field so that the later access-token step can use the same client.
            twitter = factory.getInstance();
            try {
                // This callback URL must match the prefix that onNewIntent checks, or the verifier
                // is never read. If the call throws, requestToken keeps its previous value, which
                // is null on a first attempt.
                requestToken = twitter.getOAuthRequestToken("oauth://t4jsample");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestToken;
        }

        @Override
        protected void onPostExecute(RequestToken result) {
            if (mPGDialog != null && mPGDialog.isShowing()) {
                mPGDialog.dismiss();
            }
            if (result != null) {
                startActivity(new Intent("android.intent.action.VIEW", Uri
                        .parse(result.getAuthenticationURL())));
            } else {
                startActivity(new Intent("android.intent.action.VIEW", Uri
                        .parse((String)null)));
            }
        }
    }

    private void showForgotPasswordDialog() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = li.inflate(R.layout.dialog_forgot_password, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this);
        mDialogBuilder.setTitle(getString(R.string.forgot_password));
        mDialogBuilder.setView(dialogView);
        mDialogBuilder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                EditText editEmail = (dialogView.findViewById(R.id.edit_email));
                String email = editEmail.getText().toString();
                // The email is read when OK is pressed, and forgotPassword does the empty check.
                forgotPassword(email);
            }
        });
        mDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        mDialogBuilder.show();
    }

    private void forgotPassword(String email) {
        // A null or empty email shows R.string.error_email and sends no request.
        if (email != null && email.length() > 0) {
            mPGDialog = ProgressDialog.show(LoginActivity.this, getString(R.string.please_wait));
            Bundle params = new Bundle();
            params.putString("email", email);
            WebService.sendRequest(this, "post", "/api/forgot_password", params, new WebService.ResponseHandler() {
                @Override
                public void onSuccess(final String response) {
                    if (response != null) {
                        // Parsing runs on a new thread. parseDetails switches back with
                        // runOnUiThread for every UI change.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseDetails(response);
                            }
                        }).start();
                    }
                }

                @Override
                public void onFailure(Throwable e, String error) {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                    AppUtil.showErrorDialog(error, LoginActivity.this);
                }
            });
        } else {
            AppUtil.showErrorDialog(getString(R.string.error_email), this);
        }
    }

    private void parseDetails(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 for a missing key, so a reply without "success" counts as a failure.
            // In that case the dialog is only dismissed and no message is shown.
            final boolean success = jsonObject.optInt("success") == 1;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                    if (success) {
                        AppUtil.showDialog("Password Sent to your Email!!", LoginActivity.this);
                    }
                }
            });

        } catch (JSONException e) {
            // On malformed JSON the progress dialog is dismissed and the server's text shown.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                    AppUtil.showErrorDialog(AppUtil.parseErrorResponse(LoginActivity.this, response, null), LoginActivity.this);
                }
            });
        }
    }

    private void validateParams() {
        EditText editEmail = (EditText) findViewById(R.id.edit_email);
        String email = editEmail.getText().toString().trim();

        EditText editPass = (EditText) findViewById(R.id.edit_password);
        String pass = editPass.getText().toString().trim();

        // The email must contain "@". For example, "user@x" passes, while "user" and "" both show
        // "Invalid email" and stop.
        if (!email.contains("@") || email.length() == 0) {
            Toast.makeText(this, "Invalid email", Toast.LENGTH_SHORT).show();
            return;
        }
        // The password is trimmed before this check, so a password of only spaces counts as empty.
        if (pass.length() <= 0) {
            Toast.makeText(this, "Please Enter Password", Toast.LENGTH_SHORT).show();
            return;
        }

        login(email, pass);
    }

    /**
     * Same request and handling as login, but it sends only the token_login parameter instead of
     * email and password.
     */
    private void loginWithToken(final String token) {
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
        Bundle params = new Bundle();
        params.putString("token_login", token);
        WebService.sendRequest(this, "post", "/api/login", params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                if (response != null) {
                    parseLoginDetail(response);
                }
            }

            @Override
            public void onFailure(Throwable e, String error) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showDialog(error, LoginActivity.this);
            }
        });
    }

    private void login(String email, String pass) {
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
        Bundle params = new Bundle();
        params.putString("email", email);
        params.putString("password", pass);
        params.putString("login_type", "regular");
        // login_type "regular" sets this request apart from the fb and twitter types sent by
        // loginWithFB.
        WebService.sendRequest(this, "post", "/api/login", params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                if (response != null) {
                    parseLoginDetail(response);
                }
            }

            @Override
            public void onFailure(Throwable e, String error) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showDialog(error, LoginActivity.this);
            }
        });
    }

    //accessTokenSecret- for twitter login only.
    private void loginWithFB(String accessToken, String accessTokenSecret) {
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
        Bundle params = new Bundle();
        params.putString("access_token", accessToken);

        // Sends "fb" unless the Twitter flow set isTwitterLogin, in which case it sends "twitter"
        // plus the token secret.
        if (!isTwitterLogin) {
            params.putString("login_type", "fb");
        } else {
            params.putString("login_type", "twitter");
            params.putString("access_token_secret", accessTokenSecret);
        }

        WebService.sendRequest(this, "post", "/api/login", params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                if (response != null) {
                    parseLoginDetail(response);
                }
            }

            @Override
            public void onFailure(Throwable e, String error) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showDialog(error, LoginActivity.this);
            }
        });
    }

    /**
     * Shared result handler for every /api/login call. Success 1 logs the user in. Any other
     * value, or text that is not a JSON object, falls through to parseFBLogin, which reads the
     * reply as a social profile for registration.
     */
    protected void parseLoginDetail(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.optInt("success") == 1;
            if (success) {
                String authKey = jsonObject.optString("auth_token");
                String msg = jsonObject.optString("msg");
                String agreement = jsonObject.optString("agreement");
                // The user id and X-AUTH-KEY are saved before the dashboard starts, so later
                // requests can read them from shared preferences.
                SharedPreferencesUtil.putSharedPreferencesString(LoginActivity.this, "user_id", jsonObject.optString("user_id"));
                SharedPreferencesUtil.putSharedPreferencesString(LoginActivity.this, "X-AUTH-KEY", authKey);
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                SharedPreferencesUtil.putSharedPreferencesBoolean(LoginActivity.this, "from_bob", true);
                // Finishing login before starting the dashboard keeps it out of the back stack.
                finish();
                Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                Bundle bundle = new Bundle();
                // Both flags go to DashboardActivity together with the agreement and msg strings
                // from the reply.
                bundle.putBoolean("from_launcher", true);
                bundle.putBoolean("from_login", true);
                bundle.putString("agreement", agreement);
                // The QR clan extras go on the intent itself, while the other values travel in the
                // bundle added by putExtras.
                if (isFromQR){
                    intent.putExtra("clan_id", mClanId);
                    intent.putExtra("is_from_qr", isFromQR);
                }
                bundle.putString("message", msg);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // A reply with success other than 1 is treated as profile data rather than as an
                // error.
                parseFBLogin(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Not a regular login response; try the social login format
            parseFBLogin(response);
        }
    }

    /**
     * checkDevice and checkManifest run before the id is read. If getRegistrationId returns "", a
     * new registration starts with the sender id. Otherwise the existing id is saved under
     * registration_token.
     */
    public void loadGCMid() {
        GCMRegistrar.checkDevice(this);
        GCMRegistrar.checkManifest(this);
        String regId = GCMRegistrar.getRegistrationId(this);
        if (regId.equals("")) {
            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
        } else {
            SharedPreferencesUtil.putSharedPreferencesString(getApplicationContext(), "registration_token", regId);
            Log.v("login.this", "GCM Already registered: " + regId);
        }

    }

    /**
     * Unknown JSON fields are ignored, so any object whose known fields map onto FBResponse
     * deserializes. Both success paths return, so the code after the try block runs only when
     * Jackson throws, which dismisses the dialog and shows a generic error.
     */
    private void parseFBLogin(String response) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            final FBResponse fbUser = mapper.readValue(response, FBResponse.class);
            // With a picture URL, the image is downloaded first, and the register screen opens
            // after that on the UI thread.
            if (fbUser.getPicUrl() != null) {
                getImageFromUrl(fbUser);
                return;
            } else {
                showRegisterScreen(fbUser);
                return;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mPGDialog != null && mPGDialog.isShowing()) {
            mPGDialog.dismiss();
        }
        AppUtil.showDialog("Some unknown error occured. Please try again!", this);
    }

    private void getImageFromUrl(final FBResponse fbUser) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The download blocks this worker thread. The returned path is only logged, and
                // the register screen opens whether or not the download succeeded.
                String localPath = AppUtil.downloadImageToSdCard(fbUser.getPicUrl());
                Log.d("LoginActivity", "*****Image Path: " + localPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRegisterScreen(fbUser);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Dismisses the progress dialog and passes the whole FBResponse to RegisterActivity under the
     * key fb_response.
     */
    private void showRegisterScreen(FBResponse fb) {
        if (mPGDialog != null && mPGDialog.isShowing()) {
            mPGDialog.dismiss();
        }
        Intent register = new Intent(LoginActivity.this, RegisterActivity.class);
        register.putExtra("fb_response", fb);
        startActivity(register);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        // Only callback URIs starting with the scheme passed to getOAuthRequestToken start the
        // token exchange. Other new intents are ignored.
        if (uri != null && uri.toString().startsWith("oauth://t4jsample")) {
            String verifier = uri.getQueryParameter("oauth_verifier");
            mVerifier = verifier;
            mPGDialog = ProgressDialog.show(LoginActivity.this, getString(R.string.please_wait));
            new ValidateTwitterWithServerAsyncTask().execute();
        }
    }

    private class ValidateTwitterWithServerAsyncTask extends AsyncTask<Void, Void, AccessToken> {

        @Override
        protected AccessToken doInBackground(Void... voids) {
            AccessToken accessToken = null;
            try {
                // The exchange runs only when all three parts of the OAuth flow are present.
                // Otherwise the task returns null.
                if (twitter != null && requestToken != null && mVerifier != null) {
                    accessToken = twitter.getOAuthAccessToken(requestToken, mVerifier);
                    // This flag is set only when getOAuthAccessToken returns without throwing.
                    SharedPreferencesUtil.putSharedPreferencesBoolean(LoginActivity.this, "isTwitterLogedIn", true);
                }
            } catch (TwitterException e) {
                Log.e("Twitter Login Error", "> " + e.getMessage());
            }
            return accessToken;
        }

        @Override
        protected void onPostExecute(AccessToken accessToken) {

            if (accessToken != null) {
                // This must be set before loginWithFB, because that method reads it to send
                // login_type "twitter" and the token secret.
                isTwitterLogin = true;
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                loginWithFB(accessToken.getToken(), accessToken.getTokenSecret());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a screen view under this class's simple name each time the activity resumes.
        AppUtil.trackAnalyticScreen(this, LoginActivity.class.getSimpleName());
    }
}
