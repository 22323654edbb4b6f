/*
 * Shows the delivery-address layout under a title labelled 收货地址 and adds no behavior of its own.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import com.jq.meihuishidai.R;

public class AddrActivity extends BaseActivity {
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_addr;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "收货地址", R.mipmap.ic_launcher);
    }
}
