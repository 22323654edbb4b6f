/*
 * A dialog that shows only a title and a message. The constructor stores both values. onCreate
 * sets the layout, binds the two text views and copies each value in when it is not empty, so an
 * empty value keeps the layout's own text.
 */
package com.jq.meihuishidai.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.utils.StringUtils;

public class CommonInfoDialog extends Dialog{

    @Bind(R.id.infoDialog_title)
    TextView titleTv;

    @Bind(R.id.infoDialog_content)
    TextView contentTv;

    private String title;
    /**
     * Held as a CharSequence so that styled text with spans reaches setText unchanged.
     */
    private CharSequence content;
    private Context context;

    public CommonInfoDialog(Context context, String title, CharSequence content) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        if (!StringUtils.isEmpty(title)) titleTv.setText(title);
        if (!StringUtils.isEmpty(content)) contentTv.setText(content);
    }

}
