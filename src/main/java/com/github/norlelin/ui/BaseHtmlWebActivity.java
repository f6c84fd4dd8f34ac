/*
 * Base for screens that build a WebView in code and place it full size in fl_container. Subclasses
 * show pages in it or pass HTML through loadHtml.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;

/**
 * Base of the screens that show a web page or server-provided HTML in a WebView inside
 * fl_container.
 */
public abstract class BaseHtmlWebActivity extends BaseActivity {
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    WebView mWebView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created here, after views are bound, because flContainer must already exist to hold it.
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        flContainer.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void loadHtml(String html) {
        // With a null base URL, relative links in the HTML have no origin to resolve against.
        // loadHtml needs initData to have run first, or mWebView is null.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
