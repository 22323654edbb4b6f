// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.context.AlibcResultType: what a
// trade result is about (added to cart, or paid).
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    TYPECART, TYPEPAY
}
