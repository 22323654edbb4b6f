// Stand-in for Umeng's com.umeng.weixin.callback.WXCallbackActivity: the screen WeChat returns to
// after a share or sign-in. No WeChat call is ever made by the stand-ins, so it only closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
