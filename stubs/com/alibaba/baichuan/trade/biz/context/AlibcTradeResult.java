// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.context.AlibcTradeResult: a
// trade's outcome; the trade stand-in builds one when its test buyer pays.
package com.alibaba.baichuan.trade.biz.context;

import java.util.List;

public class AlibcTradeResult {

    public AlibcResultType resultType;
    public PayResult payResult;

    public static class PayResult {
        public List<Long> paySuccessOrders;
    }
}
