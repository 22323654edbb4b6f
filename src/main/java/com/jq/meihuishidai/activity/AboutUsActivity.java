/*
 * Shows the about-us screen without the base title bar and with a translucent status bar. One
 * click listener serves three views: the close row finishes the activity, and both text views open
 * WebviewActivity on the same fixed help-center page.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.buyshmetv)
    TextView buyshmetv;
    @Bind(R.id.schmetv)
    TextView schmetv;
    @Bind(R.id.aboutus_close_layout)
    LinearLayout aboutus_close_layout;
    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.about_us_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        aboutus_close_layout.setOnClickListener(this);
        schmetv.setOnClickListener(this);
        buyshmetv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.aboutus_close_layout:
                finish();
                break;
            case R.id.buyshmetv:
                getToSheme();
                break;
            case R.id.schmetv:
                getToSheme();
                break;
        }

    }

    void getToSheme() {
        // Both text views end up here. The page is chosen by the id=28 query, and the "type" extra
        // 其他 is passed to WebviewActivity along with it.
        String url = "http://api.example/app/v3/webapp/help/center/get?id=28";
        Intent intent = new Intent(AboutUsActivity.this, WebviewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("type", "其他");
        startActivity(intent);
    }
}
