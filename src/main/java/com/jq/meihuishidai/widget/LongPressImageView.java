/*
 * An ImageView that turns its own touch stream into long-press events for an OnLongPressListener.
 * Each press schedules mLongPressRunnable 200 ms out. If the finger is still down and hasn't moved
 * by then, the runnable performs a long click and reposts itself every long-press timeout, so a
 * held finger fires repeatedly. Touch handling only sets the shared flags; the runnable reads them
 * to decide whether to repeat or to send a final report.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import java.util.Date;

public class LongPressImageView extends ImageView {
    /**
     * Each ACTION_DOWN and each repost adds one and each runnable run subtracts one; a run that still leaves it
     * above zero stops without a long click.
     */
    private int mCounter;
    private Runnable mLongPressRunnable;
    private static final int TOUCH_SLOP = 50;
    /**
     * "1" once a long click has fired, "0" for a release within 200 ms, null otherwise; the
     * runnable turns it into isLongPressed.
     */
    private String longPressFlag;
    private boolean isMoved;// 是否移动了手指
    private boolean isReleased;

    private int mLastMotionX;
    private int mLastMotionY;
    private OnLongPressListener onLongPressListener;
    private Date startTime=null;
    private Date endTime=null;


    public LongPressImageView(Context context) {
        super(context);

        initView(context);
    }

    public LongPressImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public LongPressImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                mCounter--;

                // A newer press, a release or a move ends the cycle with one report: a 150 ms tap
                // reports (false, true), and a release after repeats reports (true, true).
                if (mCounter > 0 || isReleased || isMoved) {
                    boolean isLongPressed = false;
                    if ("1".equals(longPressFlag)) {
                        isLongPressed = true;
                    }
                    if (onLongPressListener != null) {
                        onLongPressListener.onLongPress(LongPressImageView.this, isLongPressed, isReleased);
                    }
                    return;
                }

                performLongClick();

                longPressFlag ="1";// 1 长点击
                // Balances the decrement the reposted run will make, so the counter is back at
                // zero there while the press is held.
                mCounter++;
                postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());

                if (onLongPressListener != null) {
                    onLongPressListener.onLongPress(LongPressImageView.this, true, isReleased);
                }
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                mCounter++;
                isReleased = false;
                isMoved = false;
                longPressFlag = null;
                startTime=new Date();
                postDelayed(mLongPressRunnable, 200);

                break;
            case MotionEvent.ACTION_MOVE:
                if (isMoved) {
                    break;
                }

                // Moving more than 50 px on either axis from the down point cancels the press;
                // later moves are ignored.
                if (Math.abs(mLastMotionX - x) > TOUCH_SLOP || Math.abs(mLastMotionY - y) > TOUCH_SLOP) {
                    isMoved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isReleased = true;
                endTime=new Date();
                long spanTime=endTime.getTime()-startTime.getTime();
                // 0 短点击
                if (spanTime<200){
                    longPressFlag = "0";
                }
                break;
        }
        // Returning true without calling super consumes every event here, so the ImageView's own
        // touch handling and touch listeners never run.
        return true;
    }

    public void setOnLongPressListener(OnLongPressListener onLongPressListener) {
        this.onLongPressListener = onLongPressListener;
    }

    public interface OnLongPressListener {
        public void onLongPress(View view, boolean isLongPressed, boolean isReleased);
    }
}
