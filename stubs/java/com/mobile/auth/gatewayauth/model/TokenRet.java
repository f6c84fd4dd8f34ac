package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;

/**
 * Stand-in for the carrier one-key sign-in SDK's TokenRet: a result as JSON {code, msg, token}.
 * Codes: "600000" token, "600001" page shown, "600007" no SIM card, "700000" cancelled.
 */
public class TokenRet {
    /**
     * Only code and token are kept; msg is dropped.
     */
    private String code;
    private String token;

    public static TokenRet fromJson(String json) {
        return new Gson().fromJson(json, TokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
