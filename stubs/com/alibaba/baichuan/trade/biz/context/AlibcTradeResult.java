// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.context.AlibcTradeResult: a
// trade's outcome. The stand-in SDK makes no trade, so it never builds one.
package com.alibaba.baichuan.trade.biz.context;

import java.util.List;

public class AlibcTradeResult {

    public AlibcResultType resultType;
    public PayResult payResult;

    public static class PayResult {
        public List<Long> paySuccessOrders;
    }
}
