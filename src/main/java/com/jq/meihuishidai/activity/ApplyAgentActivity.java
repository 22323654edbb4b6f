/*
 * Agent application screen with four mutually exclusive option buttons and a submit button.
 * BaseActivity.onCreate binds the fields and then calls initView, which routes every button click
 * to this class's onClick. onClick swaps background drawables between the tapped option and the
 * one chosen before, tracked in type_choose. The submit button only shows a not-yet-available
 * toast and does not read the choice.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;

public class ApplyAgentActivity extends BaseActivity {

    @Bind(R.id.dianzhang)
    Button dianzhang;
    @Bind(R.id.agentserver)
    Button agentserver;
    @Bind(R.id.operationcenter)
    Button operationcenter;
    @Bind(R.id.partner)
    Button partner;
    @Bind(R.id.apply)
    Button apply;

    /**
     * Number of the chosen option: 1 dianzhang, 2 agentserver, 3 operationcenter, 4 partner. It
     * starts at 1, so dianzhang counts as chosen before any tap.
     */
    int type_choose = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.apply_agent_layout;
    }

    @Override
    protected void initView(View contentView) {
        // Resolves to BaseActivity.setTitle(String), which writes the title bar text view only
        // when the text is non-empty.
        setTitle("代理申请");  //  设置当前显示页面的标题
        // The activity itself is the listener, since BaseActivity implements View.OnClickListener;
        // all five buttons land in onClick below.
        dianzhang.setOnClickListener(this);
        agentserver.setOnClickListener(this);
        operationcenter.setOnClickListener(this);
        partner.setOnClickListener(this);
        apply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {  //  对对应按钮响应事件的处理
            case R.id.dianzhang:   //  点击第一个会员类型按钮的相关处理
                // Each case gives the tapped button shape_point_normal and the previously chosen
                // button shape_point_selected, then records the new choice. Example: type_choose
                // is 3 and partner is tapped, so partner gets shape_point_normal, operationcenter
                // gets shape_point_selected and type_choose becomes 4. Tapping the button already
                // chosen changes no background.
                if (type_choose != 1) {
                    dianzhang.setBackgroundResource(R.drawable.shape_point_normal);
                }

                if (type_choose == 2) {
                    agentserver.setBackgroundResource(R.drawable.shape_point_selected);
                }

                if (type_choose == 3) {
                    operationcenter.setBackgroundResource(R.drawable.shape_point_selected);
                }

                if (type_choose == 4) {
                    partner.setBackgroundResource(R.drawable.shape_point_selected);
                }

                type_choose = 1;
                break;
            case R.id.agentserver:  //  点击第二个会员类型按钮的相关处理
                if (type_choose != 2) {
                    agentserver.setBackgroundResource(R.drawable.shape_point_normal);
                }
                if (type_choose == 1) {
                    dianzhang.setBackgroundResource(R.drawable.shape_point_selected);
                }

                if (type_choose == 3) {
                    operationcenter.setBackgroundResource(R.drawable.shape_point_selected);
                }

                if (type_choose == 4) {
                    partner.setBackgroundResource(R.drawable.shape_point_selected);
                }

                type_choose = 2;
                break;
            case R.id.operationcenter:   //  点击第三个会员类型按钮的相关处理
                if (type_choose != 3) {
                    operationcenter.setBackgroundResource(R.drawable.shape_point_normal);
                }
                if (type_choose == 2) {
                    agentserver.setBackgroundResource(R.drawable.shape_point_selected);
                }
                if (type_choose == 1) {
                    dianzhang.setBackgroundResource(R.drawable.shape_point_selected);
                }

                if (type_choose == 4) {
                    partner.setBackgroundResource(R.drawable.shape_point_selected);
                }

                type_choose = 3;
                break;
            case R.id.partner: //  点击第四个会员类型按钮的相关处理
                if (type_choose != 4) {
                    partner.setBackgroundResource(R.drawable.shape_point_normal);
                }
                if (type_choose == 2) {
                    agentserver.setBackgroundResource(R.drawable.shape_point_selected);
                }

                if (type_choose == 3) {
                    operationcenter.setBackgroundResource(R.drawable.shape_point_selected);
                }

                if (type_choose == 1) {
                    dianzhang.setBackgroundResource(R.drawable.shape_point_selected);
                }

                type_choose = 4;
                break;
            case R.id.apply:
                Toast.makeText(this,"暂未开放该服务！",Toast.LENGTH_LONG).show();
                break;
        }
    }
}
