/*
 * Shows the time left until a start moment as hours, minutes and seconds, each split into a tens
 * digit and a units digit in separate labels. setStartTime parses the moment and calls start,
 * which posts countDownRunnable on the view's Handler. The runnable recomputes the gap from the
 * clock and reposts itself every second. When the moment is missing or reached, end zeroes the
 * digits and posts a CountDownEnd event. Each view registers with the default EventBus when built,
 * and a StopAllCountDownEven event unregisters it and sets the stop flag.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.evenbus.CountDownEnd;
import com.jq.meihuishidai.evenbus.StopAllCountDownEven;
import com.jq.meihuishidai.util.DateHelper;
import com.jq.meihuishidai.util.Logger;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountDownView extends LinearLayout {

    private TextView hourTenTv;
    private TextView hourATv;
    private TextView mibuteTenTv;
    private TextView mibuteATv;
    private TextView secondTenTv;
    private TextView secondATv;

    private Context mContext;

    private Handler mHandler;
    private Date startTime;

    private String activityId;

    public CountDownView(Context context) {
        super(context);
        initView(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        // Bound to the constructing thread's looper, so every tick runs on that thread; when that
        // is the main thread, the ticks can update the labels.
        mHandler = new Handler();
        EventBus.getDefault().register(this);

        LayoutInflater.from(mContext).inflate(R.layout.layout_count_down,this);

        hourTenTv = (TextView) findViewById(R.id.count_down_hour_ten);
        hourATv = (TextView) findViewById(R.id.count_down_hour_a);

        mibuteTenTv = (TextView) findViewById(R.id.count_down_minute_ten);
        mibuteATv = (TextView) findViewById(R.id.count_down_minute_a);

        secondTenTv = (TextView) findViewById(R.id.count_down_second_ten);
        secondATv = (TextView) findViewById(R.id.count_down_second_a);
    }

    public void setStartTime(String startTimeStr){

        // An empty string is ignored, and a running countdown keeps its old target. A string that
        // fails to parse clears startTime without restarting, so the next pending tick ends the
        // count.
        if (!TextUtils.isEmpty(startTimeStr)){
            try {
                startTime = DateHelper.yyyyMMddHHmmss.parse(startTimeStr);
                start();
            } catch (Exception e){
                startTime = null;
                Logger.d(e);
            }
        }
    }

    private boolean stop = false;

    private void start(){
        stop = false;
        // Removing the runnable first keeps only one pending when setStartTime is called
        // repeatedly, instead of several ticks per second.
        mHandler.removeCallbacks(countDownRunnable);
        mHandler.post(countDownRunnable);
    }

    private void end(){

        hourTenTv.setText("0");
        hourATv.setText("0");

        mibuteTenTv.setText("0");
        mibuteATv.setText("0");

        secondTenTv.setText("0");
        secondATv.setText("0");

        EventBus.getDefault().post(new CountDownEnd());
    }

    public void stop(){
        stop = true;
    }

    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {

            // Returning without reposting ends the loop; only start clears the flag again.
            if (stop) return;

            if (startTime ==null || !startTime.after(new Date())){
                end();
                return;
            }

            Calendar calendar = Calendar.getInstance();
            // startTime comes from a pattern with whole seconds, so zeroing the current
            // milliseconds makes the gap a whole number of seconds.
            calendar.set(Calendar.MILLISECOND, 0);
            long currentTimeL = calendar.getTimeInMillis();
            calendar.setTime(startTime);
            long startTimeL = calendar.getTimeInMillis();

            long spanTimeL = startTimeL - currentTimeL;

            if (spanTimeL <= 0){
                end();
                return;
            }

            // Example: a gap of 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3600 −
            // 120 = 5 seconds, shown as 01 02 05.
            int countDownHour = (int)(spanTimeL/1000/60/60);
            int countDownMinute = (int) (spanTimeL / 1000/ 60)  - countDownHour * 60;
            int countDownSecond = (int) (spanTimeL / 1000) - countDownHour * 60 * 60 - countDownMinute * 60;

            reload(0,countDownHour);
            reload(1,countDownMinute);
            reload(2,countDownSecond);

            mHandler.postDelayed(countDownRunnable,1000);
        }
    };

    /**
     * type picks the hour, minute or second pair. A value under 10 gets a tens digit of 0. For
     * hours above 99, for example 123, the tens label gets the whole leading part, 12, and the
     * units label gets 3.
     */
    private void reload(int type, int time){
        String ten = "0";
        String a ;
        if (time > 9){
            ten = String.valueOf(time / 10);
            a = String.valueOf(time % 10);
        }else {
            a =  String.valueOf(time);
        }
        switch (type){
            case 0:
                hourTenTv.setText(ten);
                hourATv.setText(a);
                break;
            case 1:
                mibuteTenTv.setText(ten);
                mibuteATv.setText(a);
                break;
            case 2:
                secondTenTv.setText(ten);
                secondATv.setText(a);
                break;
        }
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Runs on the main thread. After this the view receives no further events, though setStartTime
     * can still restart the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StopAllCountDownEven(StopAllCountDownEven even){
        EventBus.getDefault().unregister(this);
        stop();
    }
}
