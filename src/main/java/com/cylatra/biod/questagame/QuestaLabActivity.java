/*
 * Shows the web page named by the "url" extra in a WebView inside the sliding-menu screen. Load
 * progress from the chrome client drives a progress bar, links load in the same view, and every
 * load bypasses the cache.
 */
package com.cylatra.biod.questagame;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cylatra.biod.questagame.util.AppUtil;

public class QuestaLabActivity extends BaseSlidingActivity {

    private String mUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questalab);

        // The page address comes only from the intent; it is read before initScreen, which loads
        // it.
        mUrl = getIntent().getStringExtra("url");
        initActionBar();
        initScreen();

        updateSideMenu();
    }

    private void initScreen() {

        WebView webview = (WebView) findViewById(R.id.webView);

        webview.getSettings().setJavaScriptEnabled(true);

        //progressbar
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        webview.setWebChromeClient(new WebChromeClient() {
            @SuppressWarnings("deprecation")
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Each progress update shows the bar at the current percent; reaching 100 hides it
                // but keeps its layout space.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);

                if (progress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {

            }

            // keep navigation inside this WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets loaded pages keep local and session storage within this view.
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE fetches every resource from the network, so each visit reflects the
        // server's current content.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.loadUrl(mUrl);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to analytics by class name on each resume.
        AppUtil.trackAnalyticScreen(this, QuestaLabActivity.class.getSimpleName());
    }
}
