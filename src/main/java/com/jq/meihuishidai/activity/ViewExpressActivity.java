/*
 * Fetches the shipping number of a snatch order through MBproductAPI.mbViewExpress as soon as the
 * view is built. When a number comes back it is shown and the copy button is revealed. Tapping
 * that button puts the displayed text on the system clipboard under the label "express".
 */
package com.jq.meihuishidai.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.bravafen.library.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shows the express number of a won snatch prize (the "snatchId" extra) and copies it on tap.
 */
public class ViewExpressActivity extends BaseActivity {

    TextView expressNumTv;
    TextView copyTv;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_view_express;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "查看物流", R.mipmap.ic_backx);
        expressNumTv = (TextView) contentView.findViewById(R.id.view_express_num);
        copyTv = (TextView) contentView.findViewById(R.id.view_express_copy);
        copyTv.setOnClickListener(this);
        // The request starts from initView, so the number appears only after the response arrives.
        // The snatchId extra is passed on as given.
        MBproductAPI.mbViewExpress(this, getIntent().getStringExtra("snatchId"), new DialogCallback<LzyResponse<String>>(this) {
            @Override
            public void onSuccess(LzyResponse<String> lzyResponse, Call call, Response response) {
                // An empty number means the prize has not been shipped yet.
                if (!TextUtils.isEmpty(lzyResponse.data)) {
                    expressNumTv.setText(lzyResponse.data);
                    // The copy button becomes visible here, once a non-empty number is present.
                    copyTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_express_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies whatever expressNumTv currently shows, which is the number set in onSuccess.
            clipboard.setPrimaryClip(ClipData.newPlainText("express", expressNumTv.getText()));
            ToastUtils.showShortToast(mContext, "复制成功!");
        }
    }
}
