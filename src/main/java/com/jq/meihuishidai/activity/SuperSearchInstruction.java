/*
 * Displays the supersearchofnotice layout as a screen whose title reads as a usage tutorial.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import com.jq.meihuishidai.R;

public class SuperSearchInstruction extends BaseActivity {
    @Override
    protected int getContentViewResId() {
        return R.layout.supersearchofnotice;
    }

    @Override
    protected void initView(View contentView) {
        setTitle("使用教程");
    }
}
