// Stand-in for the Alipay SDK's PayTask (not served by any registry): the pay host as the app sees
// it. payV2 answers as the SDK does, with a map holding "resultStatus", "result" and "memo". It
// answers "6001" (the user left the payment unpaid) unless a test's own call to setResultStatus
// has set another answer, e.g. "9000" for paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatus = "6001";
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        String status = resultStatus;
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
        result.put("memo", "9000".equals(status) ? "" : "用户取消");
        return result;
    }

    /** A test's hook: the answer the following payV2 calls give. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** A test's hook: the order string of the last payV2 call. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }
}
