/*
 * Shows hot-search shops by name, reusing HistorySearchAdapter rows and overriding only the text
 * used for each position.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;

import com.jq.meihuishidai.bean.BcShopBean;

import java.util.List;

/**
 * 商圈热门搜索，显示店铺名
 */
public class BcHotSearchAdapter extends HistorySearchAdapter {

    public BcHotSearchAdapter(List<BcShopBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String getText(int position) {
        // The cast assumes every element of the inherited list is a BcShopBean, as this
        // constructor supplies.
        return ((BcShopBean) list.get(position)).getShopName();
    }
}
