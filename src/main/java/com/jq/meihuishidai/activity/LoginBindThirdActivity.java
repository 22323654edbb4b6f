/*
 * Lets a user signing in through a third-party channel choose between binding a new account and
 * binding an existing one. initView stores five identity extras from the launching intent. Both
 * choices forward those extras unchanged to BindAccountPageActivity and differ only in the is_new
 * flag, while the close icon just finishes the screen.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;

public class LoginBindThirdActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.bindnewaccount)
    TextView bindnewaccount;
    @Bind(R.id.bindoldaccount)
    TextView bindoldaccount;
    @Bind(R.id.close)
    ImageView close;

    /**
     * These are copied from the intent extras in initView; any extra the caller left out stays
     * null and is forwarded as null.
     */
    String channel,thirdId,name,sex,imageUrl;
    @Override
    protected int getContentViewResId() {
        return R.layout.login_bind_third;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        bindnewaccount.setOnClickListener(this);
        bindoldaccount.setOnClickListener(this);
        close.setOnClickListener(this);
        channel = getIntent().getStringExtra("channel");
        thirdId = getIntent().getStringExtra("thirdId");
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        imageUrl = getIntent().getStringExtra("imageUrl");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The is_new flag, true here and false in the next branch, is the only difference
            // between the two branches; this activity stays on the back stack after either start.
            case R.id.bindnewaccount:
                Intent intent = new Intent(this, BindAccountPageActivity.class);
                intent.putExtra("is_new", true);
                intent.putExtra("channel", channel);
                intent.putExtra("thirdId", thirdId);
                intent.putExtra("name", name);
                intent.putExtra("sex", sex);
                intent.putExtra("imageUrl", imageUrl);
                startActivity(intent);
                break;
            case R.id.bindoldaccount:
                Intent intent1 = new Intent(this, BindAccountPageActivity.class);
                intent1.putExtra("is_new", false);
                intent1.putExtra("channel", channel);
                intent1.putExtra("thirdId", thirdId);
                intent1.putExtra("name", name);
                intent1.putExtra("sex", sex);
                intent1.putExtra("imageUrl", imageUrl);
                startActivity(intent1);
                break;
            case R.id.close:
                finish();
                break;
        }
    }
}
