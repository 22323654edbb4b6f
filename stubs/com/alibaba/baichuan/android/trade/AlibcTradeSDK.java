// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.android.trade.AlibcTradeSDK: the trade
// SDK's start-up. Nothing is contacted; init reports success on the main thread.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        Log.d("AlibcTradeSDK", "asyncInit (stand-in): ready");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
