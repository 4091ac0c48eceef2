/*
 * Shows UrlManage.HOME_URL in a WebView. The base onCreate inflates the layout; initializeViews
 * then enables JavaScript and sets a WebViewClient before initializeData loads the page.
 */
package com.caltania.guard.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltania.guard.BaseFragmentActivity;
import com.caltania.guard.R;
import com.caltania.guard.util.UrlManage;

/**
 * The web home page, opened when a push notification is opened.
 */
public class WebViewActivity extends BaseFragmentActivity {

	private WebView webView;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_webview);
	}

	@Override
	protected void initializeViews(Bundle savedInstanceState) {
		webView = findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, pages followed from links load in this WebView rather than
		// being handed to another app.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initializeData() {
		webView.loadUrl(UrlManage.HOME_URL);
	}

	@Override
	protected void init() {

	}

	@Override
	protected void initActionbar() {

	}

}
