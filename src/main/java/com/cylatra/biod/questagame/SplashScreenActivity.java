/*
 * Shows a fading splash banner, reads an incoming Branch deep link, and then sends the user to the
 * right first screen. onStart, or onNewIntent when the activity is relaunched, starts a Branch
 * session. Its callback records either a clan id or a user id and token in shared preferences, and
 * sets one of two flags. When the fade-in ends, a 100 ms timer posts goForward to the main thread,
 * which checks the network and then calls startApp. startApp uses the stored X-AUTH-KEY and the
 * flags to choose the next activity, then finishes the splash.
 */
package com.cylatra.biod.questagame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cylatra.biod.questagame.clans.ClanDetailActivity;
import com.cylatra.biod.questagame.util.AppUtil;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.validators.IntegrationValidator;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SplashScreenActivity extends Activity {

    private Animation mFadeIn;
    /**
     * These keys are looked up in the Branch referring parameters: URL_KEY_TOKEN and URL_KEY_ID
     * are stored as the auth key and user id, and the presence of URL_KEY_SOURCE selects the clan
     * path.
     */
    public static final String URL_KEY_ID = "id";
    public static final String URL_KEY_PASSWORD = "key";
    public static final String URL_KEY_TOKEN = "q";
    public static final String URL_KEY_SOURCE = "source";
    public static final String URL_KEY_CLAN_ID = "clan_id";
    /**
     * The Branch callback sets these flags and startApp reads them; they stay false when no link
     * or an error arrives, which leads to the plain launch path.
     */
    private boolean isDeepLinkToSighting = false;
    private boolean isDeepLinkToClan = false;
    private String clanId;

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        initApp();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes the launching intent's data URI, or null when there is no intent, so Branch can
        // resolve the link that opened the activity; the result arrives in
        // branchReferralInitListener.
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(this.getIntent() != null ? this.getIntent().getData() : null).init();
        IntegrationValidator.validate(SplashScreenActivity.this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so the reinitialised session sees the new link rather than the
        // original launch intent.
        this.setIntent(intent);
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit();
    }

    private final Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject referringParams, BranchError error) {
            if (referringParams!=null) {
                if (error == null) {
                    try {
                        // A link carrying a source key is treated as a clan link and must carry
                        // clan_id; any other link must carry id and q. A missing key throws a
                        // JSONException, which is caught below before the flag is set and, on the
                        // second path, before anything is written to preferences.
                        if(referringParams.has(URL_KEY_SOURCE)) {
                            clanId = referringParams.getString(URL_KEY_CLAN_ID);
                            isDeepLinkToClan = true;
                        }else {
                            Log.e("Deeplink ::id", referringParams.getString(URL_KEY_ID));
                            String authToken = referringParams.getString(URL_KEY_TOKEN);
                            String userId = (referringParams.getString(URL_KEY_ID));
                            SharedPreferencesUtil.putSharedPreferencesString(SplashScreenActivity.this, "user_id", userId);
                            SharedPreferencesUtil.putSharedPreferencesString(SplashScreenActivity.this, "X-AUTH-KEY", authToken);
                            isDeepLinkToSighting = true;
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.i("MyApp", error.getMessage());
                }
            }
        }
    };

    private void initApp() {

        // hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);

        // The debug flag comes from the manifest debuggable bit: when FLAG_DEBUGGABLE is set in
        // flags, the AND is nonzero and DEBUG becomes true.
        Preferences.DEBUG = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        ImageView imgBanner = (ImageView)findViewById(R.id.image_banner);
        // Fade in
        mFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        imgBanner.startAnimation(mFadeIn);

        // Navigation happens only in onAnimationEnd, so the splash lasts the length of the
        // animation plus the 100 ms timer delay.
        mFadeIn.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {

                // The Handler is created here on the main thread, so the Timer thread's post makes
                // goForward run on the UI thread rather than on the timer thread.
                final Handler handler = new Handler();
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {

                    public void run() {

                        handler.post(new Runnable() {

                            public void run() {

                                goForward();
                            }
                        });
                    }
                };
                timer.schedule(task, 100);
            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationStart(Animation animation) {

            }
        });

    }

    private void goForward() {

        // Without a network, only an error dialog is shown and startApp is not called; an
        // exception while showing the dialog is only printed.
        if (AppUtil.isNetworkAvailable(this)) {

            startApp();

        } else {

            try {

                AppUtil.showErrorDialog(getString(R.string.no_connection), this);
            }
            catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    protected void startApp() {

        // The stored X-AUTH-KEY decides whether the user counts as signed in; it is only
        // null-checked, so any stored string, including one the deep link callback just wrote,
        // leads to the signed-in branch.
        String userId = SharedPreferencesUtil.getSharedPreferencesString(getApplicationContext(), "X-AUTH-KEY", null);
        if (userId == null) {
            // A signed-out user arriving from a clan link goes to login with the clan id and
            // is_from_qr set to true; clanId is cleared once it has been handed off.
            if(isDeepLinkToClan){
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.putExtra("clan_id", clanId);
                loginIntent.putExtra("is_from_qr", isDeepLinkToClan);
                startActivity(loginIntent);
                clanId = null;
            }
            else {
                startActivity(new Intent(this, IntroActivity.class));
            }
        }
        else {

            // Sighting links are checked before clan links; finishAffinity closes the other
            // activities of this affinity before the target screen is reached.
            if(isDeepLinkToSighting){
                Intent resultIntent = new Intent(this, SightingActivity.class);
                resultIntent.putExtra("is_gallery", true);
                startActivity(resultIntent);
                finishAffinity();
            }
            else if(isDeepLinkToClan){
                Intent resultIntent = new Intent(this, ClanDetailActivity.class);
                resultIntent.putExtra("clan_id", clanId);
                resultIntent.putExtra("is_from_qr", isDeepLinkToClan);
                startActivity(resultIntent);
                clanId = null;
                finishAffinity();
            }
            else {
                Intent intent = new Intent(this, DashboardActivity.class);
                intent.putExtra("from_launcher", true);
                startActivity(intent);
            }
        }

        // Runs on every path, so the splash activity always finishes once startApp has been
        // called.
        finish();
    }

}
