// Stand-in for the payment service's pay call (written for this project from its one caller,
// BillPayDetailActivity). The billing service is not rebuilt here, so every payment answers
// unpaid. Only a test may make it answer paid, through setPaidForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** resultStatus of a completed payment. */
    private static final String STATUS_PAID = "9000";
    /** resultStatus given here for every payment: not paid. */
    private static final String STATUS_UNPAID = "4000";

    private static volatile boolean paidForTest = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * FOR TESTS ONLY: makes later payV2 calls answer paid (true) or unpaid again (false). Nothing
     * in the app calls this.
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Pays the order described by orderInfo. Returns the map the app's PayResult reads:
     * resultStatus, result and memo. Called on a worker thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // showLoading is ignored here, while the Alipay SDK shows a loading view when it is true.
        Map<String, String> result = new HashMap<String, String>();
        if (paidForTest) {
            result.put("resultStatus", STATUS_PAID);
            result.put("result", orderInfo);
            result.put("memo", "paid (set by a test)");
        } else {
            result.put("resultStatus", STATUS_UNPAID);
            result.put("result", "");
            result.put("memo", "payment service not available: order not paid");
        }
        return result;
    }
}
