/*
 * Holds the activity, its application context and the auth helper for a subclass whose
 * configAuthPage styles the one-key login page. init is the only factory here and always returns a
 * FullPortConfig.
 */
package com.github.norlelin.utils.phone.config;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-key login auth page styles. A subclass sets up the page through mAuthHelper in
 * configAuthPage.
 */
public abstract class BaseUIConfig {
    protected Activity mActivity;
    protected Context mContext;
    protected PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        // Only the application context is kept in mContext, and it does not refer to the activity.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /**
     * The app has one style, full-screen portrait.
     */
    public static BaseUIConfig init(Activity activity, PhoneNumberAuthHelper authHelper) {
        return new FullPortConfig(activity, authHelper);
    }

    public abstract void configAuthPage();
}
