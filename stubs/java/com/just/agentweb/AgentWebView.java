package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the AgentWeb library, which is not served here: the app uses its AgentWebView
 * only as a plain WebView placed in layouts (loadDataWithBaseURL).
 */
public class AgentWebView extends WebView {

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
