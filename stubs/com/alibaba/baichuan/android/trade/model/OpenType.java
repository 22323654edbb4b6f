// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.android.trade.model.OpenType: how a page opens.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
