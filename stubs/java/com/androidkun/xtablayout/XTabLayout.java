package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Stand-in for the XTabLayout library, which is not served here: the app only links it to a
 * ViewPager (setupWithViewPager), which material's TabLayout does. Style it with TabLayout's own
 * attributes (app:tabIndicatorColor, app:tabSelectedTextColor, ...); no x* attributes are read.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
