/*
 * Reuses HistorySearchAdapter for hot searches and changes only the row text: getText casts the
 * inherited list item to MbProductBean and returns its product name, so the list must hold nothing
 * but MbProductBean objects.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;

import com.jq.meihuishidai.bean.MbProductBean;

import java.util.List;

/**
 * 美币商城热门搜索，显示商品名
 */
public class MbHotSearchAdapter extends HistorySearchAdapter {

    public MbHotSearchAdapter(List<MbProductBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String getText(int position) {
        return ((MbProductBean) list.get(position)).getProductName();
    }
}
