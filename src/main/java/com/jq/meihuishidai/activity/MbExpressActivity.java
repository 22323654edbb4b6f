/*
 * Shows delivery tracking for one order. initView reads the order passed in the intent under
 * "orderBean" and shows its picture and order id. It then loads a tracking page into the WebView,
 * with the order id, carrier name and saved token as query parameters. The copy view puts the
 * order id on the clipboard, and the back icon finishes the activity.
 */
package com.jq.meihuishidai.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MbOrderBean;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;

public class MbExpressActivity extends BaseActivity {
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.sname)
    TextView sname;
    @Bind(R.id.expressdetail)
    WebView expressdetail;
    @Bind(R.id.productiv)
    ImageView productiv;
    @Bind(R.id.kefu)
    ImageView kefu;
    @Bind(R.id.kdnum)
    TextView kdnum;
    @Bind(R.id.copy)
    TextView copy;
    @Bind(R.id.binnerpic)
    ImageView binnerpic;
    /**
     * Null when the intent carried no order; eno then also stays null, so nothing is shown in
     * kdnum and copying does nothing.
     */
    MbOrderBean orderBean;
    String eno;
    @Override
    protected int getContentViewResId() {
        return R.layout.mb_express_layout;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.lines_gray);
        ivback.setOnClickListener(this);
        expressdetail.setWebViewClient(new WebViewController());
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        String url="http://sy.mall.example/kd/api.php?";
        orderBean = (MbOrderBean) getIntent().getSerializableExtra("orderBean");
        if(orderBean != null){
            Glide.with(MbExpressActivity.this).load(orderBean.getPic()).placeholder(R.mipmap.allmorentu).into(productiv);
            eno = orderBean.getOrderId();
            String ename = orderBean.getGoldExpressName();
            // Values are appended as they are. For order id 123 and carrier SF, the request ends
            // with dh=123&kd=SF&token= followed by the token. Without an order, the url keeps only
            // its trailing question mark and has no parameters.
            url = url+"dh="+eno+"&kd="+ename+"&token="+uid;
            if (eno != null && !eno.equals("")){
                kdnum.setText(eno);
            }
        }
        // The page loads even when there is no order, using the bare url.
        expressdetail.loadUrl(url);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying is skipped when there is no order id, so an empty clip is never set.
                if(eno != null && !eno.equals("")){
                    MbExpressActivity.this.copyfunction(eno);
                }
            }
        });

    }
    void copyfunction(String con){
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copy from demo", con);
        mClipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, "复制成功!", Toast.LENGTH_LONG).show();
    }

    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the back icon is acted on here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivback:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
