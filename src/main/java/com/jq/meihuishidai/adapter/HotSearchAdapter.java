/*
 * Shows hot-search terms as the same chips as HistorySearchAdapter, using each HotSearchBean's
 * query as the chip text.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;

import com.jq.meihuishidai.bean.HotSearchBean;

import java.util.List;

/**
 * 热门搜索词
 */
public class HotSearchAdapter extends HistorySearchAdapter {

    public HotSearchAdapter(List<HotSearchBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String getText(int position) {
        return ((HotSearchBean) list.get(position)).getQuery();
    }
}
