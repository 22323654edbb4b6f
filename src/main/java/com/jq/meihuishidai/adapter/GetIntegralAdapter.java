/*
 * Reuses TopAdapter's rows for the points-earning article list and reports every entry in
 * mDataSource.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;

/**
 * 如何获得积分的文章列表。行与 TopAdapter 相同，但不限六条
 */
public class GetIntegralAdapter extends TopAdapter {

    public GetIntegralAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }
}
