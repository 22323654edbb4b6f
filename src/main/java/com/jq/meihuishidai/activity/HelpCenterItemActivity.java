/*
 * Screen that loads the "url" intent extra in a WebView, shows the optional "title" extra above
 * it, and closes when the back icon is tapped.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.StatusBarUtil;

public class HelpCenterItemActivity extends BaseActivity{

    @Bind(R.id.myWebView) WebView myWebView;
    @Bind(R.id.ivback) ImageView back;
    @Bind(R.id.titletv) TextView titletv;

    @Override
    protected int getContentViewResId() {
        return R.layout.helpcenteritem;
    }

    @Override
    protected void initView(View contentView) {
        // Drops the translucent status bar and sets a white one through StatusBarUtil before any
        // content is shown.
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);

        // The client is set before loadUrl so that link taps load in this WebView instead of
        // leaving the app.
        myWebView.setWebViewClient(new WebViewController());
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        // Without a title extra, the text view keeps whatever text the layout gives it.
        if(title != null) {
            titletv.setText(title);
        }
        myWebView.loadUrl(url);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keep navigation inside this WebView
            view.loadUrl(url);
            // Returning true tells the WebView this load was already handled here.
            return true;
        }
    }
}
