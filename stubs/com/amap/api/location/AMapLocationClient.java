// Stand-in for AMap's com.amap.api.location.AMapLocationClient: reports a position from settings
// instead of a positioning service. The system properties amap.latitude, amap.longitude and
// amap.city give it (unset: central Guangzhou, 23.129163, 113.264435, "广州市"). From
// startLocation until stopLocation it reports a fix on the main thread, the first after a
// positioning time (FIRST_FIX ms, as a positioning service takes), then again each interval.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final long FIRST_FIX = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, option.getInterval());
            listener.onLocationChanged(new AMapLocation(
                    Double.parseDouble(System.getProperty("amap.latitude", "23.129163")),
                    Double.parseDouble(System.getProperty("amap.longitude", "113.264435")),
                    System.getProperty("amap.city", "广州市")));
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.postDelayed(report, FIRST_FIX);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
