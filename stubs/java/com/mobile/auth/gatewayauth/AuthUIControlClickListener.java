package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Stand-in for the carrier one-key sign-in SDK's AuthUIControlClickListener: clicks on the SDK's
 * sign-in page. The stand-in shows no page, so it is never called.
 */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
