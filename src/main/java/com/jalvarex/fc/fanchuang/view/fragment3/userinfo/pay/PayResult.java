/*
 * Wraps the map a payment call returns, copying its two entries once in the constructor so later
 * reads need no map.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.pay;

import java.util.Map;

/**
 * Reads the map that PayTask.payV2 returns. resultStatus is the status code ("9000" means paid)
 * and result the raw result text. Keys missing from the map read as null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * rawResult must not be null, or the first get throws NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
