/*
 * Runs a Taobao authorization flow inside a web view. initView reads the target url and a type
 * flag from the intent and hands the url to the Baichuan trade SDK, which renders it in mWebView
 * using this class's WebViewClient. When the page redirects to the app server's auth callback, the
 * client stops the load, and test forwards that url through UserAPI. The server's JSON code and
 * msg decide the toast, and a success records the authorization on the App singleton according to
 * type. Each parsed response, and a parse failure, closes the screen.
 */
package com.jq.meihuishidai.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class TaobaoAuthuActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView mWebView;

    @Bind(R.id.back)
    TextView back;
    private String url;
    private int type;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true,R.color.white);
        url=getIntent().getStringExtra("url");
        // type defaults to 2 when the extra is absent, which selects setLoginTaobao on success; 1
        // selects setLoginTaobaoqudao.
        type=getIntent().getIntExtra("type",2);
        back.setOnClickListener(this);
        openTaobaoAppForAli(this,url);
    }
    /**
     * Initialised together with the instance, so it already exists when initView passes it to the
     * SDK.
     */
    WebViewClient webViewClient=new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean returnv=false;
            // The auth redirect back to our server is handled here instead of loading it in the web view
            String activityTitle = "http://app-server.example/api/v3/user/taobao/auth?";
            // Urls that also contain oauth.taobao.com are excluded even if they include the
            // callback prefix, so only a url carrying the prefix without that host is intercepted.
            if ((url.contains(activityTitle)&& !url.contains("oauth.taobao.com"))){
                test(url);
                // Returning true keeps the web view from loading the callback itself; test makes
                // that request instead.
                returnv=true;
            }else{
                returnv=super.shouldOverrideUrlLoading(view, url);
            }
            return returnv;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    };
    void test(String urlConection){
        Log.d("Test","私域");
        UserAPI.getAuthouRedict(this, urlConection, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    int code=jsonObject.getInt("code");
                    String msg=jsonObject.getString("msg");
                    if(code==0){
                        Toast.makeText(TaobaoAuthuActivity.this,msg,Toast.LENGTH_LONG).show();
                        // finish only schedules the close, so the flag update below still runs; a
                        // type other than 1 or 2 records nothing.
                        finish();
                        if(type==2){
                            App.getInstance().setLoginTaobao(true);
                        }else if(type==1){
                            App.getInstance().setLoginTaobaoqudao(true);
                        }

                    }else {
                        Toast.makeText(TaobaoAuthuActivity.this,msg,Toast.LENGTH_LONG).show();
                        finish();
                    }
                }catch (Exception e){
                    // Malformed JSON or a missing code or msg key lands here, and the screen
                    // closes with an authorization-failed toast.
                    e.printStackTrace();
                    Toast.makeText(TaobaoAuthuActivity.this,"授权失败",Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }
    /**
     * 调用阿里妈妈sdk展示淘宝页面
     */
    void openTaobaoAppForAli(Activity activity, String url) {
        // 创建show实例
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native);
        alibcShowParams.setClientType("taobao_scheme");
        // 创建taokeparams实例
        AlibcTaokeParams alibcTaokeParams  =null;
        // 调用sdk方法
        Map<String, String> exParams = new HashMap<>();
        // The trade callbacks are empty; the authorization result is taken from the intercepted
        // redirect, not from onTradeSuccess or onFailure.
        AlibcTrade.openByUrl(activity, "", url,  mWebView, webViewClient, new WebChromeClient(),alibcShowParams,alibcTaokeParams,exParams,new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    private String htmlText;

}
