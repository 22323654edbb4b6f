/*
 * A confirmation dialog with a title, a message, and submit and cancel buttons; in type 1 a text
 * input takes the place of the message. The constructors only store title, content, type and
 * listener. onCreate sets the layout, binds the view fields through ButterKnife and has initView
 * copy the stored text into them. A tap on either button goes to onClick, which reports true or
 * false to the listener and dismisses the dialog.
 */
package com.jq.meihuishidai.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;
import com.bravafen.library.widget.ClearEditText;

public class CommonConfirmDialog extends Dialog {

    private static final String DEFAULT_TITLE = "温馨提示";
    private int type = 0; //1 input

    @Bind(R.id.confirmDialog_title)
    TextView titleTv;

    @Bind(R.id.confirmDialog_content)
    TextView contentTv;

    @Bind(R.id.confirmDialog_submit)
    TextView submitTv;

    @Bind(R.id.confirmDialog_cancel)
    TextView cancelTv;

    @Bind(R.id.confirmDialog_tt)
    ClearEditText editText;

    private DialogCloseListener listener;

    private String title, content;

    private Context context;


    public CommonConfirmDialog(Context context, String content, DialogCloseListener listener) {
        this(context, DEFAULT_TITLE, content, listener);
    }

    public CommonConfirmDialog(Context context, String title, String content, DialogCloseListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Input variant: content stays null, so initView leaves the layout's message text, which type
     * 1 hides anyway.
     */
    public CommonConfirmDialog(Context context, String title, int type, DialogCloseListener listener) {
        super(context, R.style.CustomDialog);
        this.type = type;
        this.context =context;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_confirm);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * Reads title and content once, so setDefaultTitle changes what is shown only if it is called
     * before the dialog is first created. Empty values keep the layout's own text.
     */
    private void initView(){
        if (!StringUtils.isEmpty(title)) titleTv.setText(title);
        if (!StringUtils.isEmpty(content)) contentTv.setText(content);
        if (type == 1) {
            contentTv.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            editText.setHint("请输入" + title);
        }
    }

    public void setDefaultTitle(){
        title = DEFAULT_TITLE;
    }

    /**
     * The view fields stay null until onCreate binds them, so this method, setNegativeName and
     * setEditHint need the dialog to have been shown first.
     */
    public void setPositiveName(String positiveName){
        submitTv.setText(positiveName);
    }

    public void setNegativeName(String negativeName){
        cancelTv.setText(negativeName);
    }

    public String getInputValue(){
        return editText.getText().toString();
    }

    public void setEditHint(String hint){
        if (type == 1) editText.setHint(hint);
    }


    @OnClick({R.id.confirmDialog_submit, R.id.confirmDialog_cancel})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.confirmDialog_submit:
                // In input mode, an empty entry shows a toast of 请输入 followed by the title and
                // keeps the dialog open without calling the listener.
                if(editText.getVisibility() == View.VISIBLE && StringUtils.isEmpty(getInputValue())){
                    ToastUtils.showShortToast(context, "请输入"+title);
                    return;
                }

                if(listener != null) listener.onClick(this,true);
                this.dismiss();
                break;
            case R.id.confirmDialog_cancel:
                if(listener != null) listener.onClick(this,false);
                this.dismiss();
                break;
        }
    }
}
