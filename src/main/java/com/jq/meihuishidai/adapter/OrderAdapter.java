/*
 * Behaves exactly like OrderNewAdapter under another name and adds no members.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;

/**
 * 订单列表（购物、话费、提现三种订单），行的显示与 OrderNewAdapter 相同
 */
public class OrderAdapter extends OrderNewAdapter {

    public OrderAdapter(Context context) {
        super(context);
    }
}
