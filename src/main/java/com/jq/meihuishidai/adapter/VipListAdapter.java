/*
 * Lists VipBean entries with the name, the price after a ¥ sign, and the index. The row whose
 * position equals chooseId is highlighted. type picks one of two row layouts when a row is
 * inflated. setChooseId moves the highlight by storing the new position and asking the list view
 * to redraw. The list is kept by reference and read on every call, so the owner's edits to it show
 * up on the next redraw.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.VipBean;
import com.bravafen.library.adapter.BaseAbsAdapter;

import java.util.List;

public class VipListAdapter extends BaseAbsAdapter {
    LayoutInflater inflater;
    List<VipBean> list;
    int type = 1;//1 使用 vip_adapter_item 布局，2 使用 vip_adapter_item2 布局

    /**
     * This is a position, not a bean id. 0 highlights the first row until setChooseId is called,
     * and a value outside the list highlights nothing.
     */
    int chooseId = 0; // 哪条被选中了

    public VipListAdapter(Context context, List<VipBean> list) {
        super(context);
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public VipListAdapter(Context context, List<VipBean> list, int type) {
        super(context);
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            if (type == 1) {
                convertView = inflater.inflate(R.layout.vip_adapter_item, null);
            } else if (type == 2) {
                convertView = inflater.inflate(R.layout.vip_adapter_item2, null);
            }

            viewHolder = new ViewHolder();
            viewHolder.vipName = (TextView) convertView.findViewById(R.id.vip_name);
            viewHolder.vipPrice = (TextView) convertView.findViewById(R.id.vip_price);
            viewHolder.vipIndex = (TextView) convertView.findViewById(R.id.vip_index);
            viewHolder.ly_background = (LinearLayout) convertView.findViewById(R.id.ly_background);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (VipListAdapter.ViewHolder) convertView.getTag();
        }
        // Both backgrounds are set on every bind; otherwise a recycled row would keep the
        // highlight of the row it last showed.
        if (chooseId == position) {
                viewHolder.ly_background.setBackgroundResource(R.drawable.button_vip_item_onlick);

        } else {
                viewHolder.ly_background.setBackgroundResource(R.drawable.button_vip_item);
        }
        viewHolder.vipName.setText(list.get(position).getName());
        // No formatting is applied: a price of 98 shows as ¥98.
        viewHolder.vipPrice.setText("¥"+list.get(position).getPrice());
        viewHolder.vipIndex.setText(list.get(position).getIndex());
        return convertView;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind, which clears the old highlight. Pass
     * the clicked position, e.g. 2 to highlight the third row.
     */
    public void setChooseId(int chooseId) {
        this.chooseId = chooseId;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView vipName;
        TextView vipPrice;
        TextView vipIndex;
        LinearLayout ly_background;

    }
}
