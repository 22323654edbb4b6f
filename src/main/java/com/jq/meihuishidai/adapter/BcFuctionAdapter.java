/*
 * Fills the function grid on the business-circle home page from BcFuctionBean items, each cell an
 * icon and a name held by an IconViewHolder stored in the view's tag.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.BcFuctionBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商圈首页功能格子。本地项用图标资源，服务器下发的项按图片地址加载
 */
public class BcFuctionAdapter extends BaseAdapter {
    List<BcFuctionBean> list;
    Context context;
    LayoutInflater inflater;

    public BcFuctionAdapter(List<BcFuctionBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        BcFuctionBean bean = list.get(position);
        // A non-zero iconid is used directly as a drawable resource, and 0 falls through to
        // loading the picture address. Either way the icon overwrites whatever the recycled cell
        // showed for its previous item.
        if (bean.getIconid() != 0) {
            holder.icon.setImageResource(bean.getIconid());
        } else {
            ImageLoader.getInstance().displayImage(bean.getPic(), holder.icon, DisplayImageOptionsUtil.getDisplayImageOptions());
        }
        holder.name.setText(bean.getName());
        return convertView;
    }
}
