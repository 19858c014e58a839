package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Alipay SDK, which no registry serves: no payment can be made here, so every
 * payment answers "failed" (resultStatus 4000) and nothing is paid. */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "payment is not available");
        return result;
    }
}
