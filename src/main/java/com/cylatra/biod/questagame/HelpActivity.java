/*
 * Shows the FAQ as HTML fetched from /api/faq inside a WebView. The loading view is visible and
 * the web view hidden until the request finishes. On success the two swap and the response is
 * loaded as UTF-8 HTML on a beige background; on failure the loading view is hidden and an error
 * dialog shows the server response.
 */
package com.cylatra.biod.questagame;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;

public class HelpActivity extends BaseSlidingActivity {

	private WebView wv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_screen);
		initActionBar();

		wv = (WebView) findViewById(R.id.webview);
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		wv.setVisibility(View.GONE);
		WebService.sendRequest(this, "get", "/api/faq", null, new WebService.ResponseHandler() {

			@Override
			public void onSuccess(String response) {
				wv.setVisibility(View.VISIBLE);
				findViewById(R.id.loading).setVisibility(View.GONE);
				wv.getSettings().setDefaultTextEncodingName("utf-8");
				wv.setBackgroundColor(getResources().getColor(R.color.beige_yellow));
				// With a null base URL the page has no origin, so relative links and images in the
				// HTML do not resolve.
				wv.loadDataWithBaseURL(null, response, "text/html",
						"utf-8", null);
			}

			@Override
			public void onFailure(final Throwable e, final String response) {
				findViewById(R.id.loading).setVisibility(View.GONE);
				AppUtil.showErrorDialog(response, HelpActivity.this);
			}
		});
		updateSideMenu();
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtil.trackAnalyticScreen(this, HelpActivity.class.getSimpleName());
	}
}
