// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.android.trade.ui.AlibcWebViewActivity: the
// SDK's own web screen. The stand-in SDK never opens it; the app only checks for it.
package com.alibaba.baichuan.android.trade.ui;

import android.app.Activity;

public class AlibcWebViewActivity extends Activity {
}
