package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the carrier one-key sign-in SDK's PnsReporter (its logger switch); logs nothing.
 */
public class PnsReporter {

    public void setLoggerEnable(boolean enable) {
    }
}
