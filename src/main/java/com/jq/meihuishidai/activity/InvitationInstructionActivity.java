/*
 * Plain instruction screen: its layout supplies the content and initView only sets the title;
 * InvitationActivity opens it.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import com.jq.meihuishidai.R;

//邀请说明
public class InvitationInstructionActivity extends BaseActivity{

    @Override
    protected int getContentViewResId() {
        return R.layout.invitation_instruction_layout;
    }

    @Override
    protected void initView(View contentView) {
        setTitle("推广说明");
    }
}
