// Stand-in for Alipay's com.alipay.sdk.app.PayTask: billing. Nothing is charged: every payment
// answers unpaid, resultStatus 6001 (the user cancelled), which the app reads as not paid (only
// 9000 is success).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocking, like the real call; the app runs it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.d("PayTask", "payV2 (stand-in, unpaid) " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
