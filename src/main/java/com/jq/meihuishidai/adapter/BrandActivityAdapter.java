/*
 * Lists brand activities, each row a banner image above a GridView of that activity's brands. Each
 * bind gives the row's GridView a new BrandActivityInforAdapter for the current bean, so a
 * recycled row never keeps the previous activity's brands.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.BrandActivityBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 品牌活动：每个活动一张横幅，下面是活动里的品牌（BrandActivityInforAdapter）
 */
public class BrandActivityAdapter extends BaseAdapter {
    Context context;
    List<BrandActivityBean> list;
    LayoutInflater inflater;

    public BrandActivityAdapter(Context context, List<BrandActivityBean> list) {
        this.context = context;
        this.list = list;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_brand_activity, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BrandActivityBean bean = list.get(position);
        String pic = bean.getPic_url();
        if (pic != null && !pic.equals("")) {
            ImageLoader.getInstance().displayImage(pic, viewHolder.pic, DisplayImageOptionsUtil.getDisplayImageOptions());
        } else {
            // A null or empty banner address falls back to a bundled placeholder image.
            viewHolder.pic.setImageResource(R.mipmap.allmorentu);
        }
        // Only a null item list hides the grid; an empty list still shows it, with no cells.
        if (bean.getItems() != null) {
            // The inner adapter is rebuilt on every bind rather than reused, so it always holds
            // this bean's items.
            viewHolder.brands.setAdapter(new BrandActivityInforAdapter(context, bean.getItems()));
            viewHolder.brands.setVisibility(View.VISIBLE);
        } else {
            // The grid has to be hidden explicitly, because a recycled row may have left it
            // visible.
            viewHolder.brands.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Keeps the banner and the grid, found once at inflation.
     */
    static class ViewHolder {
        ImageView pic;
        GridView brands;

        ViewHolder(View view) {
            pic = (ImageView) view.findViewById(R.id.item_brand_activity_pic);
            brands = (GridView) view.findViewById(R.id.item_brand_activity_gv);
        }
    }
}
