/*
 * Uses its layout with no title bar, turns off the translucent status bar and sets the status bar
 * mode with the white color; it has no other behaviour.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.StatusBarUtil;

public class MbKeFuActivity extends BaseActivity { //客服中心主界面
    @Override
    protected int getContentViewResId() {
        return R.layout.mb_kefu_activity;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }
}
