/*
 * Copies the resultStatus and result entries out of a result map; a missing key leaves that field
 * null, and a null map throws a NullPointerException.
 */
package com.brivavan.shopping.ui.helper.alipay;

import java.util.Map;

/**
 * The map PayTask.payV2 answers with.
 */
public class PayResult {
    private String resultStatus;
    private String result;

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
