/*
 * Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask): a plain billing stand-in. The
 * served SDK cannot pay here (it needs the Alipay app or Alipay's servers), so every payment
 * answers unpaid: resultStatus 6001, cancelled by the user. Only a test's own call to
 * setNextResultForTest can make the next payment answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result the next payV2 returns, once. */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result;
    }

    /**
     * orderInfo and showPayLoading are ignored here. The SDK's payV2 sends the signed order to
     * Alipay and, when asked, shows a loading view while waiting.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
