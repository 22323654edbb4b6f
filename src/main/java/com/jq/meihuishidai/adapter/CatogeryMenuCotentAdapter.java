/*
 * Builds the right-hand content of the category page, where each CatogeryMenuBean becomes one
 * block with a title and a GridView of its sub-items. getView gives each block a fresh ItemAdapter
 * over the bean's items, plus a click listener that opens the search page with the clicked
 * sub-item's name. setCid sets the title used for blocks whose name is null or empty, and
 * dataSetChanged swaps the block list; both redraw.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.CatogeryMenuBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页右侧内容：每个模块一个标题和一格子子分类，点子分类按其名称搜索商品
 */
public class CatogeryMenuCotentAdapter extends BaseAdapter {
    List<CatogeryMenuBean> list;
    Context context;
    LayoutInflater inflater;
    /**
     * 当前左侧菜单的分类名，模块没有名称时用作标题
     */
    String cid;

    public CatogeryMenuCotentAdapter(List<CatogeryMenuBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void dataSetChanged(List<CatogeryMenuBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Until this is called cid is null, so unnamed blocks get a null title.
     */
    public void setCid(String cid) {
        this.cid = cid;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_catogery_content, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CatogeryMenuBean bean = list.get(position);
        String name = bean.getName();
        // Example: a block named "" under menu "Women" shows "Women", while a block named "Tops"
        // shows "Tops".
        viewHolder.title.setText(name != null && !name.equals("") ? name : cid);
        // A missing item list becomes an empty list, so neither the grid adapter nor the click
        // handler sees null.
        final List<CatogeryMenuBean> items = bean.getItems() != null ? bean.getItems() : new ArrayList<CatogeryMenuBean>();
        // A new ItemAdapter is set on every bind because a recycled row's grid would otherwise
        // still show the previous block's items.
        viewHolder.items.setAdapter(new ItemAdapter(items));
        // The listener is replaced on every bind and captures this bind's items, so a click on a
        // recycled row resolves against the block now shown. The inner position is the index in
        // the sub-item grid.
        viewHolder.items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "0" is passed as the search page's first argument, and the sub-item's name is
                // the query.
                CommonUtil.turnToSearchPage(context, "0", items.get(position).getName());
            }
        });
        return convertView;
    }

    /**
     * Keeps the title and grid found once per inflated row, so recycled rows reuse them through
     * the view tag.
     */
    static class ViewHolder {
        TextView title;
        GridView items;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.item_catogery_content_title);
            items = (GridView) view.findViewById(R.id.item_catogery_content_gv);
        }
    }

    /**
     * 模块里的子分类格子：图片和名称
     */
    class ItemAdapter extends BaseAdapter {
        /**
         * Never null, because getView substitutes an empty list.
         */
        List<CatogeryMenuBean> items;

        ItemAdapter(List<CatogeryMenuBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Plain positions serve as ids because the item list is rebuilt on every bind.
            return position;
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
            CatogeryMenuBean item = items.get(position);
            // The picture loads through the shared ImageLoader with the app's default display
            // options.
            ImageLoader.getInstance().displayImage(item.getPic(), holder.icon, DisplayImageOptionsUtil.getDisplayImageOptions());
            holder.name.setText(item.getName());
            return convertView;
        }
    }
}
