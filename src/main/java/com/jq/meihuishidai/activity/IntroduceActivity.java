/*
 * Shows the "introduce" intent extra as HTML in contentTV; a null or empty extra, as
 * StringUtils.isEmpty judges it, leaves the view as the layout defines it.
 */
package com.jq.meihuishidai.activity;

import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.bravafen.library.utils.StringUtils;

public class IntroduceActivity extends BaseActivity{

    @Bind(R.id.introduce_content)
    TextView contentTV;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void initView(View contentView) {
        String introduce = getIntent().getStringExtra("introduce");
        if (!StringUtils.isEmpty(introduce)) {
            // Lets the TextView scroll long text itself, without a wrapping ScrollView.
            contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
            contentTV.setText(Html.fromHtml("<html><body>" + introduce + "</body></html>"));
        }
    }

}
