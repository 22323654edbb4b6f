/*
 * Shows a completion screen with three exits: the back icon closes it, one link opens
 * MbExChangeActivity and the other opens MbMallIndexActivity. Nothing is loaded from the network;
 * initView only sets the status bar and routes all three clicks to onClick.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.StatusBarUtil;

public class MbPayCompleteActivity extends BaseActivity{
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.gotoorders)
    TextView gotoorders;
    @Bind(R.id.gotoIndex)
    TextView gotoIndex;
    @Override
    protected int getContentViewResId() {
        return R.layout.mb_pay_complete_acitvity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        gotoorders.setOnClickListener(this);
        gotoIndex.setOnClickListener(this);
        ivback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both links start a new activity without finishing this one, so returning from either
        // lands back on this screen; only the back icon closes it.
        switch (v.getId())
        {
            case R.id.ivback:
                finish();
                break;
            case R.id.gotoorders:
                Intent intent=new Intent(this,MbExChangeActivity.class);
                startActivity(intent);
                break;
            case R.id.gotoIndex:
                Intent indexIntent=new Intent(this,MbMallIndexActivity.class);
                startActivity(indexIntent);
                break;

        }
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
