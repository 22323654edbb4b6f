/*
 * Custom-drawn on/off switch: a pill-shaped track in the open or closed color with a round thumb
 * that the user taps or drags. onMeasure derives the cap centers, radius, thumb and label
 * positions that onDraw and onTouchEvent read, so it has to run before either. Touch events move
 * thumbCenter.x between the two caps. On release, a quick tap or a drag past the middle flips
 * isOpen through open or close, which also notify the OnCheckListner.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class XToggleButton extends View {

    /**
     * Track color while closed. It also fills the track right of the thumb while dragging from
     * open.
     */
    private static final int closeColor = 0xff666666;
    private static final int openColor = 0xff303f9f;
    private OnCheckListner checkListner;

    /**
     * Receives 1 from open and 0 from close. Only touch-driven changes call it.
     */
    public interface OnCheckListner {
        void choose(int type);
    }

    public XToggleButton(Context context) {
        super(context);
        init();
    }

    public XToggleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private String openText = "开";
    private String closeText = "关";

    private String buttonText1 = "全部";
    private String buttonText2 = "支出";
    private String buttonText3 = "收入";

    /**
     * Filled by Paint.getTextBounds relative to the baseline origin, then used to center each
     * label on its cap.
     */
    private Rect textLeftRect = new Rect();
    private Rect textRightRect = new Rect();

    private void init() {
        centerLeft = new Point();
        centerRight = new Point();
        thumbCenter = new Point();
        leftTextPoint = new Point();
        rightTextPoint = new Point();

        bgRect = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private Point centerLeft;
    private Point centerRight;
    private Point leftTextPoint;
    private Point rightTextPoint;
    private Point thumbCenter;

    private Rect bgRect;
    private int radius;
    private int width;
    /**
     * isOpen is the committed state. isDragging holds from ACTION_DOWN until ACTION_UP or
     * ACTION_CANCEL and switches onDraw to the dragging fill.
     */
    private boolean isOpen;
    private boolean isDragging;
    private Paint paint;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = getDefaultSize(120, widthMeasureSpec);
        int h = getDefaultSize(60, heightMeasureSpec);

        // Caps the track height at half the width. For example, width 200 and h 40 give radius 20,
        // caps at (20,20) and (180,20), and bgRect (20,0,180,40).
        int height = h > width / 2 ? width / 2 : h;
        this.radius = height / 2;

        centerLeft.set(radius, h / 2);
        centerRight.set(width - radius, h / 2);

        bgRect.set(centerLeft.x, centerLeft.y - radius, centerRight.x, centerLeft.y + radius);

        //设置滑块中心点
        if (isOpen) {
            // Re-measuring snaps the thumb to the end that matches isOpen.
            thumbCenter.set(centerRight.x, centerRight.y);
        } else {
            thumbCenter.set(centerLeft.x, centerLeft.y);
        }

        //滑块的半径
        thumbRadius = radius - 5;
        // thumbRadius is radius minus 5 and doubles as the text size, so radius 20 gives 15.
        paint.setTextSize(thumbRadius);

        paint.getTextBounds(openText, 0, openText.length(), textLeftRect);
        paint.getTextBounds(closeText, 0, closeText.length(), textRightRect);

        // Subtracting a bound's center from a cap center puts the label's visual center on that
        // cap. centerY is negative, so the baseline lands below the cap center.
        leftTextPoint.set(centerLeft.x - textLeftRect.centerX(), centerLeft.y - (textLeftRect.centerY()));
        rightTextPoint.set(centerRight.x - textRightRect.centerX(), centerRight.y - (textRightRect.centerY()));

        setMeasuredDimension(width, h);
    }

    /**
     * Hides View.getDefaultSize, so the unqualified calls in onMeasure use this version.
     * UNSPECIFIED and AT_MOST keep the default and EXACTLY takes the spec size, so AT_MOST 500
     * with default 120 yields 120.
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;

        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                break;
            case MeasureSpec.EXACTLY:
                result = MeasureSpec.getSize(measureSpec);
                break;
        }
        return result;
    }

    /**
     * Painted back to front: track, labels, then the thumb on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //画背景
        paint.setColor(isOpen ? openColor : closeColor);
        canvas.drawCircle(centerLeft.x, centerLeft.y, radius, paint);
        canvas.drawCircle(centerRight.x, centerRight.y, radius, paint);
        canvas.drawRect(bgRect, paint);

        //画文字
        if (isDragging) {
            // While dragging, the stretch between the thumb and its starting end is refilled in
            // the other state's color, and both labels are drawn.
            if (isOpen) {
                //画开
                drawText(canvas, true);
                //画滑块背景
                paint.setColor(closeColor);
                canvas.drawCircle(centerRight.x, centerRight.y, thumbRadius, paint);
                canvas.drawRect(thumbCenter.x, thumbCenter.y - thumbRadius, centerRight.x, thumbCenter.y + thumbRadius, paint);
            } else {
                //画关
                drawText(canvas, false);
                canvas.drawText(openText, leftTextPoint.x, leftTextPoint.y, paint);
                //画滑块背景
                paint.setColor(openColor);
                canvas.drawCircle(centerLeft.x, centerLeft.y, thumbRadius, paint);
                canvas.drawRect(centerLeft.x, centerLeft.y - thumbRadius, thumbCenter.x, centerLeft.y + thumbRadius, paint);
            }
            //画另一个文字
            drawText(canvas, !isOpen);
        } else {
            drawText(canvas, isOpen);
        }
        //画滑块
        paint.setColor(0xff3f51b5);
        canvas.drawCircle(thumbCenter.x, thumbCenter.y, thumbRadius, paint);
    }

    /**
     * The open label is white at the left cap and the close label is black at the right cap. The
     * parameter shadows the field.
     */
    private void drawText(Canvas canvas, boolean isOpen) {
        if (isOpen) {
            paint.setColor(0xffffffff);
            canvas.drawText(openText, leftTextPoint.x, leftTextPoint.y, paint);
        } else {
            paint.setColor(0xff000000);
            canvas.drawText(closeText, rightTextPoint.x, rightTextPoint.y, paint);
        }
    }

    /**
     * lastX holds the previous event's x, so each move shifts the thumb by the change since then.
     * downTime tells a tap from a drag.
     */
    private int lastX;
    private long downTime;
    private int thumbRadius;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so later events of the gesture keep arriving here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                lastX = (int) event.getX();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    int x = (int) event.getX();
                    int chaX = x - lastX;
                    // Clamped to the cap centers. For example, thumb at 20 with chaX -15 gives 5,
                    // which is reset to 20.
                    int nowX = thumbCenter.x + chaX;

                    if (nowX < centerLeft.x) {
                        nowX = centerLeft.x;
                    } else if (nowX > centerRight.x) {
                        nowX = centerRight.x;
                    }

                    thumbCenter.x = nowX;
                    lastX = x;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Presses of 200 ms or less toggle the state. Longer ones use the half the thumb
                // ended in: with width 200, a thumb at 120 opens and one at 80 springs back.
                long nowTime = System.currentTimeMillis();
                long dur = nowTime - downTime;

                if (isOpen) {
                    if (dur <= 200) {//延时时间短，算做单击事件
                        close();
                    } else if (isDragging) {
                        if (thumbCenter.x < width / 2) {//当前位置在左半部分，关闭
                            close();
                        } else {//当前位置在右半部分，弹回
                            thumbCenter.x = centerRight.x;
                        }
                    }
                } else {
                    if (dur <= 200) {
                        open();
                    } else if (isDragging) {
                        if (thumbCenter.x > width / 2) {
                            open();
                        } else {
                            thumbCenter.x = centerLeft.x;
                        }
                    }
                }

                isDragging = false;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Snaps the thumb back to the committed end without calling the listener.
                thumbCenter.x = isOpen ? centerRight.x : centerLeft.x;
                isDragging = false;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Sets the state and reports it. Redrawing comes from the caller's invalidate.
     */
    private void open() {
        //移动到右端
        thumbCenter.x = centerRight.x;
        isOpen = true;

        if (checkListner != null) {
            checkListner.choose(1);
        }
    }

    private void close() {
        //移动到左端
        thumbCenter.x = centerLeft.x;
        isOpen = false;

        if (checkListner != null) {
            checkListner.choose(0);
        }
    }

    public OnCheckListner getCheckListner() {
        return checkListner;
    }

    public void setCheckListner(OnCheckListner checkListner) {
        this.checkListner = checkListner;
    }

}
