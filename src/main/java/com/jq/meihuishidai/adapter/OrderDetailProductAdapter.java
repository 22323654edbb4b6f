/*
 * Adds nothing to BcOrProductAdapter; the constructor passes the goods list and context on
 * unchanged.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;

import com.jq.meihuishidai.bean.BcGoodBean;

import java.util.List;

/**
 * 商圈订单详情的商品列表，行与订单列表里的商品行相同
 */
public class OrderDetailProductAdapter extends BcOrProductAdapter {

    public OrderDetailProductAdapter(List<BcGoodBean> list, Context context) {
        super(list, context);
    }
}
