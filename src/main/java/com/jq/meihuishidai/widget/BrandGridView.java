package com.jq.meihuishidai.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The brand grid of the brand pages; shows all its rows like MyGridView.
 */
public class BrandGridView extends MyGridView {

    public BrandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
