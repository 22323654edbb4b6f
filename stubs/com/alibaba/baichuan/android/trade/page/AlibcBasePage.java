// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.android.trade.page.AlibcBasePage: a Taobao
// page that AlibcTrade.openByBizCode opens.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    /** The page's address, as a WebView loads it; null where none is known. */
    public String getUrl() {
        return null;
    }
}
