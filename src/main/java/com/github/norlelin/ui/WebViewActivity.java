/*
 * launch stores the URL under KEY_URL, and initData loads that extra into the base class's
 * mWebView.
 */
package com.github.norlelin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a URL (agreements, rules, H5 games, service and scanned pages).
 */
public class WebViewActivity extends BaseHtmlWebActivity {
    private static final String KEY_URL = "URL";

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This runs after super.initData, so whatever the base class sets up on mWebView is
        // already in place before the URL loads.
        mWebView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
