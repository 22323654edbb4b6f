/*
 * Fills the home page's function-navigation grid. Each IndexNavigationBean becomes an
 * item_icon_text cell whose icon Glide loads from the bean's icon url and whose label is the
 * bean's name. Cells are recycled through an IconViewHolder kept in the view tag, and
 * setDataChange replaces the list and redraws.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.IndexNavigationBean;

import java.util.List;

/**
 * 首页功能导航格子
 */
public class FunctionsNewAdapter extends BaseAdapter {
    List<IndexNavigationBean> list;
    Context context;
    LayoutInflater inflater;

    public FunctionsNewAdapter(List<IndexNavigationBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public void setDataChange(List<IndexNavigationBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
        IconViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_icon_text, parent, false);
            holder = new IconViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (IconViewHolder) convertView.getTag();
        }
        IndexNavigationBean bean = list.get(position);
        // Glide replaces any earlier request on a recycled ImageView, and the round placeholder
        // shows until the icon arrives. DiskCacheStrategy.NONE skips the disk cache, so an icon
        // evicted from memory is fetched again.
        Glide.with(context).load(bean.getIcon())
                .placeholder(R.mipmap.allmorentu_circle).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.icon);
        holder.name.setText(bean.getName());
        return convertView;
    }
}
