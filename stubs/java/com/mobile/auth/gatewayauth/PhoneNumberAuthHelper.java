package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the carrier one-key sign-in SDK's PhoneNumberAuthHelper. There is no SIM card
 * here, so carrier sign-in can't work: getLoginToken shows no page and reports onTokenFailed with
 * {"code":"600007","msg":"无SIM卡"} on the main thread. The page settings are accepted and
 * ignored.
 */
public class PhoneNumberAuthHelper {
    private static final String NO_SIM_CARD = "{\"code\":\"600007\",\"msg\":\"无SIM卡\"}";
    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private volatile TokenResultListener authListener;

    private PhoneNumberAuthHelper() {
    }

    /**
     * One helper per process; each call sets its result listener.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /**
     * The key is neither kept nor checked here.
     */
    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    /**
     * Timeout and context are ignored; the listener is read only when the post runs.
     */
    public void getLoginToken(Context context, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener listener = authListener;
            if (listener != null) {
                listener.onTokenFailed(NO_SIM_CARD);
            }
        });
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }
}
