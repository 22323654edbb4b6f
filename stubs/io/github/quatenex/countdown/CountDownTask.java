// Stand-in for io.github.quatenex.countdown.CountDownTask (not served by any registry): one task
// holds the countdowns of many views (e.g. a list's rows); a view's new countdown replaces its old.
package io.github.quatenex.countdown;

import android.os.SystemClock;
import android.view.View;

public class CountDownTask {

    private final CountDownTimers timers = new CountDownTimers();

    public static CountDownTask create() {
        return new CountDownTask();
    }

    /** The clock that until's end time is on. */
    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public CountDownTask until(View view, long endElapsed, long interval, CountDownTimers.OnCountDownListener listener) {
        timers.until(view, endElapsed, interval, listener);
        return this;
    }

    public void cancel(View view) {
        timers.cancel(view);
    }

    public void cancel() {
        timers.cancelAll();
    }
}
