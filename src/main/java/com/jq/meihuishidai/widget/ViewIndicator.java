/*
 * Horizontal, centered LinearLayout that shows one dot ImageView per page, drawing the current one
 * with the indicator_hl mipmap and the rest with indicator_nl. Callers set the spacing with
 * setMarginLeft, build the dots with setIndicatorViewNum, then move the highlight with
 * setCurrentIndex, which reads the list and count stored by the build step. ViewColorIndicator
 * overrides all three methods to use other drawables.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicator
 */
public class ViewIndicator extends LinearLayout {

    /**
     * Gap in pixels before each dot except the first. It only affects dots created by later
     * setIndicatorViewNum calls.
     */
    private int mMarginLeft = 20;
    private List<ImageView> imageViews = new ArrayList<>();
    private int mNum;
    private Context mContext;

    public ViewIndicator(Context context) {
        this(context, null);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }


    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
    }


    /**
     * Clears both the child views and the list so that they stay in step, then adds num dots with
     * the first one highlighted. For example, num 4 gives leftMargins 0, 20, 20, 20.
     */
    public void setIndicatorViewNum(int num) {
        removeAllViews();
        imageViews.clear();
        mNum = num;
        int wh = SizeUtils.dp2px(mContext, 6.0F);
        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(getContext());

            LayoutParams lp = new LayoutParams(wh, wh);
            if (i == 0) {
                imageView.setImageResource(R.mipmap.indicator_hl);
            } else {
                lp.leftMargin = mMarginLeft;
                imageView.setImageResource(R.mipmap.indicator_nl);
            }
            //添加到容器
            imageViews.add(imageView);
            this.addView(imageView, lp);
        }
    }

    /**
     * Relies on mNum matching the list size, which setIndicatorViewNum keeps equal. An index that
     * is out of range highlights no dot.
     */
    public void setCurrentIndex(int index) {
        for (int i = 0; i < mNum; i++) {
            if (i == index) {
                imageViews.get(i).setImageResource(R.mipmap.indicator_hl);
            } else {
                imageViews.get(i).setImageResource(R.mipmap.indicator_nl);
            }
        }
    }

}
