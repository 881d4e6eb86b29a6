/*
 * Opens a WebView on the base web address with the stored shareable token and a mobile-only flag
 * appended. Before loading it wipes web storage and cookies, and it clears cookies and the WebView
 * databases again whenever the activity pauses. A WebChromeClient shows progress and dismisses the
 * loading dialog at 100 percent. MyBrowser keeps every navigation inside the view, clears history
 * and cache as each page starts, and cancels any page with an SSL error.
 */
package com.cylatra.biod.questagame.bee;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.http.WebService;

import java.io.File;

public class BeeActivity extends AppCompatActivity {
    private WebView browser;
    /**
     * Base URL ending in the token parameter; onCreate appends the token and the mobile_only flag
     * to it.
     */
    private String url = WebService.BASE_URL + "/#/?user_auth_token=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bee);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);


        // An absent token yields an empty parameter value because the preference default is "".
        url += SharedPreferencesUtil.getSharedPreferencesString(BeeActivity.this, "shareable_token", "") + "&mobile_only=true";

        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
        Log.d("zzurl ", "onCreate");
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // Loading dialog stays up until the WebChromeClient reports progress 100.
        final Dialog mPGDialog = com.cylatra.biod.questagame.ProgressDialog.show(BeeActivity.this, getResources().getString(R.string.loading));

        browser = (WebView) findViewById(R.id.browser);
        // Storage and cookies are cleared before the first load so the page starts with no earlier
        // session.
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        browser.loadUrl(url);
        browser.getSettings().setJavaScriptEnabled(true);

        browser.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

                ((TextView) findViewById(R.id.title)).setText("Loading...");
                // Scales the 0-100 page progress to the 0-10000 range that Activity.setProgress
                // uses.
                BeeActivity.this.setProgress(progress * 100);

                // At 100 percent the dialog is dismissed if still showing and the title goes back
                // to the app name.
                if (progress == 100) {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }

                    ((TextView) findViewById(R.id.title)).setText(R.string.app_name);
                }
            }
        });

        // This client is replaced by the MyBrowser set below, since a WebView holds one
        // WebViewClient at a time.
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

        });

        browser.setWebViewClient(new MyBrowser());
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setAppCacheEnabled(true);
        browser.getSettings().setLoadsImagesAutomatically(true);
        // Mixed content is blocked, so HTTP resources on an HTTPS page do not load.
        browser.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each requested URL in this same view and returns true to say the navigation
            // was handled here.
            view.loadUrl(url);
            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // History, cache and the current view are cleared as each page starts, so no earlier
            // page stays reachable in the view.
            view.clearHistory();
            view.clearCache(true);
            view.clearView();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on any certificate error instead of proceeding.
            handler.cancel();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (browser != null) {
            // Cleanup runs each time the activity pauses, not only when it is destroyed.
            clearWebViewAllCache();
        }

    }

    /**
     * Removes all cookies, then deletes the WebView database files; exceptions from the database
     * deletes are printed and any other exception is ignored.
     */
    void clearWebViewAllCache() {
        try {
            CookieManager.getInstance().removeAllCookies(null);
            try {
                deleteDatabase("webview.db");
                deleteDatabase("webviewCache.db");
            } catch (Exception e) {
                e.printStackTrace();
            }
            File dir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
            if (dir.exists()) {
                deleteFile(String.valueOf(dir));
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
