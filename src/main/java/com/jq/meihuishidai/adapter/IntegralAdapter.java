/*
 * Shows balance-change rows under a title that is the same fixed string for every row. Each row is
 * taken from a map with "create_time" and "integral" entries. The adapter relies on the base
 * adapter's mInflater and getItem for the layout and the data.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.bravafen.library.adapter.BaseAbsAdapter;

import java.util.Map;

/**
 * 积分明细适配器
 */

public class IntegralAdapter extends BaseAbsAdapter<Map<String,String>> {
    Context context;
    public IntegralAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolde = null;
        // A new row stores its holder in the tag; a reused row reads it back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.integrals_detail_item, null);
            viewHolde = new ViewHolder();
            viewHolde.titletextview = (TextView) convertView.findViewById(R.id.title);
            viewHolde.createtime = (TextView) convertView.findViewById(R.id.createtime);
            viewHolde.integrals = (TextView) convertView.findViewById(R.id.integrals);
            convertView.setTag(viewHolde);
        } else {
            viewHolde = (ViewHolder) convertView.getTag();
        }
        // Unchecked cast, so each item must be a Map<String,String>. A missing key yields null,
        // and the row then shows an empty string for that field.
        Map<String,String> integrals=(Map<String,String>)getItem(position);
        String titlestr = "余额变化";
        if(titlestr != null) {
            viewHolde.titletextview.setText(titlestr);
        }
        else{
            viewHolde.titletextview.setText("");
        }


        String createtimestr = integrals.get("create_time");
        if(createtimestr != null) {
            viewHolde.createtime.setText(createtimestr);
        }
        else{
            viewHolde.createtime.setText("");
        }
        String integrasstr = integrals.get("integral");
        if(integrasstr != null) {
            viewHolde.integrals.setText(integrasstr);
        }
        else{
            viewHolde.integrals.setText("");
        }

        return convertView;
    }

    class ViewHolder{
        TextView titletextview;
        TextView createtime;
        TextView integrals;
    }
}
