package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask: billing is not available here, so a payment answers
 * unpaid (resultStatus "6001", cancelled by the user) unless a test has set the next result with
 * {@link #setNextResult(String)}.
 */
public class PayTask {
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook (not in the SDK): the resultStatus the next payV2 call answers, e.g. "9000" (paid).
     */
    public static synchronized void setNextResult(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /**
     * @return the resultStatus (the SDK's result and memo entries are left out)
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String resultStatus;
        synchronized (PayTask.class) {
            // orderInfo and showPayLoading are ignored; the SDK's payV2 sends the order to Alipay
            // and shows its pay screen.
            resultStatus = nextResultStatus == null ? "6001" : nextResultStatus;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        return result;
    }
}
