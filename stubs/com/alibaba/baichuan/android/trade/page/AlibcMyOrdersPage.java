// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage: the
// user's Taobao orders, of one status tab, or all orders.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {

    private final int status;
    private final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }

    @Override
    public String getUrl() {
        return "https://h5.m.taobao.com/mlapp/olist.html?status=" + status + "&allOrder=" + allOrder;
    }

    @Override
    public String toString() {
        return "MyOrdersPage{status=" + status + ", allOrder=" + allOrder + "}";
    }
}
