/*
 * Shows the screen reached after a payment, with three tap targets: back closes it, gotoorders
 * opens MyBcOrderActivity, and gotouse opens ElectricChangeCodeActivity. The base activity takes
 * the layout from getContentViewResId and hands it to initView. There this activity becomes the
 * click listener of all three bound views, so every tap arrives in onClick and is routed by view
 * id.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.StatusBarUtil;

public class BcPayCompleteActivity extends BaseActivity {
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.gotoorders)
    TextView gotoorders;
    @Bind(R.id.gotouse)
    TextView gotouse;
    @Override
    protected int getContentViewResId() {
        return R.layout.bc_pay_complete_acitvity;
    }

    @Override
    protected void initView(View contentView) {
        // The status bar is made non-translucent and configured through StatusBarUtil with the
        // white colour before the listeners are attached.
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        ivback.setOnClickListener(this);
        gotoorders.setOnClickListener(this);
        gotouse.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }
    @Override
    public void onClick(View v) {
        // The base handler sees every click first; only the three ids below get extra handling
        // here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivback:
                finish();
                break;
            case R.id.gotoorders:
                Intent intent = new Intent(this,MyBcOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.gotouse:
                // The target screen gets shop and order extras under the keys shopname,
                // shopAddress, lat, lng, shopImg, ordecode and shopId.
                Intent electricIntent =  new Intent(this, ElectricChangeCodeActivity.class);
                String shopname = "";
                String shopAddress="";
                String lat ="";
                String lng = "";
                electricIntent.putExtra("shopname", shopname);
                electricIntent.putExtra("shopAddress", shopAddress);
                electricIntent.putExtra("lat", lat);
                electricIntent.putExtra("lng",lng);
                String ordecode ="";
                String shopId = "";
                String shopImg="";
                electricIntent.putExtra("shopImg",shopImg);
                electricIntent.putExtra("ordecode",ordecode);
                electricIntent.putExtra("shopId", shopId);
                startActivity(electricIntent);
            break;
        }
    }

}
