/*
 * Shows one web page, chosen by the caller, inside a WebView under the app's own toolbar. onCreate
 * sets up the toolbar first, so mTitle exists before the page's title callback writes to it, and
 * then configures the WebView and loads the URL. The toolbar's back button and the system back key
 * share one path through onBackPressed, which walks the WebView history before leaving. The screen
 * is reported to analytics each time it becomes visible.
 */
package com.cylatra.biod.questagame.bioquest;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.util.AppUtil;

/**
 * In-app browser for the page in the "browser_url" extra (a bioquest's link, or the team signup
 * page from the clan screen). Links stay inside the WebView, and back steps back through its
 * history before closing the screen.
 */
public class WebBrowserActivity extends AppCompatActivity {
    private WebView mWebView;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);

        initActionBar();
        initScreen(getIntent().getStringExtra("browser_url"));
    }

    /**
     * initialize action bar
     */
    private void initActionBar() {
        // getSupportActionBar() is non-null here because the toolbar was installed on this line;
        // the custom view holds the title and buttons in place of the default home icon.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        mTitle = (TextView) findViewById(R.id.title);
        // Stays blank until the WebView reports the page's title through onReceivedTitle.
        mTitle.setText("");
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed rather than finish, so this button also steps back
                // through the page history.
                onBackPressed();
            }
        });
    }

    private void initScreen(String url) {
        mWebView = (WebView) findViewById(R.id.browser);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // JavaScript and DOM storage let script-driven pages work; zooming is by pinch only,
        // because the built-in on-screen controls are hidden.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100; the bar shows while a page loads and is hidden when
                // it reaches 100.
                progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                progressBar.setProgress(progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The toolbar shows the title of the page currently open.
                mTitle.setText(title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            // keep navigation inside this WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loading the URL here stops the system from handing the link
                // to another app.
                return true;
            }
        });

        // Without a connection the clients are still set but nothing is loaded, so the page stays
        // blank behind the error dialog.
        if (!AppUtil.isNetworkAvailable(this)) {
            AppUtil.showErrorDialog(getString(R.string.no_connection), this);
            return;
        }
        // A missing extra also leaves the WebView empty.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before initScreen has assigned the
        // WebView.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, so returning to the screen counts again.
        AppUtil.trackAnalyticScreen(this, WebBrowserActivity.class.getSimpleName());
    }
}
