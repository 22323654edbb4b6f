/*
 * Feeds BcGoodBean products to the refund request screen, adding no behaviour of its own beyond
 * BcOrProductAdapter.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;

import com.jq.meihuishidai.bean.BcGoodBean;

import java.util.List;

/**
 * 申请退款页的商品列表，行与订单列表里的商品行相同
 */
public class ReFundAdapter extends BcOrProductAdapter {

    public ReFundAdapter(Context context, List<BcGoodBean> list) {
        // BcOrProductAdapter takes the list before the context, the reverse of this constructor's
        // order.
        super(list, context);
    }
}
