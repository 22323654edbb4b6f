/*
 * Adapter that shows IndexNavigationBean items as icon-and-label cells from item_icon_text, taking
 * each icon from a local drawable id. When type is 2, the icon is shrunk to 28dp square at the
 * moment a cell is first inflated. The view holder is stored in the view's tag, so recycled cells
 * skip the lookups and only get new icon and text.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.IndexNavigationBean;
import com.jq.meihuishidai.util.SizeUtils;

import java.util.List;

/**
 * 个人中心工具格子，图标取本地资源
 */
public class ToolsAdapter extends BaseAdapter {
    List<IndexNavigationBean> list;
    Context context;
    LayoutInflater inflater;
    /**
     * Any value other than 2 keeps the icon size from the layout.
     */
    int type = 1; // 1 大图标 2 小图标

    public ToolsAdapter(List<IndexNavigationBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ToolsAdapter(List<IndexNavigationBean> list, Context context, int type) {
        this(list, context);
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
        // The id is the bean's hashCode, which IndexNavigationBean leaves as the default identity
        // hash.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_icon_text, parent, false);
            holder = new IconViewHolder(convertView);
            // The size is changed only here, at inflation; type is set only in the constructor, so
            // recycled views already have the right size.
            if (type == 2) {
                int size = SizeUtils.dp2px(context, 28);
                holder.icon.getLayoutParams().width = size;
                holder.icon.getLayoutParams().height = size;
            }
            convertView.setTag(holder);
        } else {
            holder = (IconViewHolder) convertView.getTag();
        }
        IndexNavigationBean bean = list.get(position);
        // Uses getIconId, so entries must be built with a local drawable resource id.
        holder.icon.setImageResource(bean.getIconId());
        holder.name.setText(bean.getName());
        return convertView;
    }
}
