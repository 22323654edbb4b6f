// Stand-in for io.github.quatenex.countdown.CountDownTimers (not served by any registry): the
// per-view countdowns of a CountDownTask, ticking on the main thread until each view's end time.
package io.github.quatenex.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CountDownTimers {

    public interface OnCountDownListener {
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<View, Runnable> timers = new HashMap<>();

    /** Counts the view down to endElapsed (SystemClock.elapsedRealtime time), a tick each interval. */
    void until(final View view, final long endElapsed, final long interval, final OnCountDownListener listener) {
        cancel(view);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                long left = endElapsed - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    timers.remove(view);
                    listener.onFinish(view);
                    return;
                }
                listener.onTick(view, left);
                handler.postDelayed(this, Math.min(interval, left));
            }
        };
        timers.put(view, tick);
        tick.run();
    }

    void cancel(View view) {
        Runnable tick = timers.remove(view);
        if (tick != null) handler.removeCallbacks(tick);
    }

    void cancelAll() {
        for (Runnable tick : timers.values()) handler.removeCallbacks(tick);
        timers.clear();
    }
}
