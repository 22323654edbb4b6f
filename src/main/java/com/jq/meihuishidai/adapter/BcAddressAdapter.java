/*
 * Shows hot city names as plain strings, reusing HistorySearchAdapter rows; only the argument
 * order differs.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;

import java.util.List;

/**
 * 热门城市
 */
public class BcAddressAdapter extends HistorySearchAdapter {

    public BcAddressAdapter(Context context, List<String> list) {
        super(list, context);
    }
}
