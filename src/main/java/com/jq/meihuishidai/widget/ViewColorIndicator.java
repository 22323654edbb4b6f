/*
 * Shows a row of dot ImageViews that marks the current page, using the banner_select and
 * banner_normal drawables in place of the parent's mipmap images. setIndicatorViewNum rebuilds the
 * dots and must run before setCurrentIndex, which walks the list that the rebuild filled. The
 * class keeps its own margin, list and count, because the parent's fields are private.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicator
 */
public class ViewColorIndicator extends ViewIndicator {

    /**
     * Left margin in pixels for every dot after the first. It is read only while
     * setIndicatorViewNum builds the dots, so a change applies at the next rebuild.
     */
    private int mMarginLeft = 20;
    private List<ImageView> imageViews = new ArrayList<>();
    private int mNum;
    private Context mContext;

    public ViewColorIndicator(Context context) {
        this(context, null);
    }

    public ViewColorIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewColorIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }


    @Override
    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
    }


    /**
     * Removes the old dots, then adds num square dots whose side is the value SizeUtils.dp2px
     * returns for 6.0F. Dot 0 starts selected and has no margin, so num 3 with the default gives
     * margins 0, 20, 20. A num of 0 or less leaves the row empty.
     */
    @Override
    public void setIndicatorViewNum(int num) {
        removeAllViews();
        imageViews.clear();
        mNum = num;
        int wh = SizeUtils.dp2px(mContext, 6.0F);
        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(wh, wh);
            if (i == 0) {
                imageView.setImageResource(R.drawable.banner_select);
            } else {
                lp.leftMargin = mMarginLeft;
                imageView.setImageResource(R.drawable.banner_normal);
            }
            //添加到容器
            imageViews.add(imageView);
            this.addView(imageView, lp);
        }
    }

    /**
     * Shows the dot at index as selected and all others as normal. An index outside 0..mNum-1
     * leaves every dot normal.
     */
    @Override
    public void setCurrentIndex(int index) {
        for (int i = 0; i < mNum; i++) {
            if (i == index) {
                imageViews.get(i).setImageResource(R.drawable.banner_select);
            } else {
                imageViews.get(i).setImageResource(R.drawable.banner_normal);
            }
        }
    }

}
