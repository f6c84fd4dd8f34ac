package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the carrier one-key sign-in SDK's TokenResultListener: results come as TokenRet
 * JSON strings (see model/TokenRet).
 */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
