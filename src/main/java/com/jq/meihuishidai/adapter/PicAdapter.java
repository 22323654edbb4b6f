/*
 * Shows shop photos in square item_pic cells whose size comes from the screen width. When a cell
 * is inflated, setImagewSize reads the display metrics through the activity and sets the picture's
 * width and height. Recycled cells keep that size, so the sizing runs once per cell view rather
 * than once per bind. getView then loads getPhotoUrl with Glide, showing allmorentu while it
 * loads, and sets allmorentu directly when the URL is null or empty.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ShopPicBean;

import java.util.List;

/**
 * 店铺相册，两列正方形图片
 */
public class PicAdapter extends BaseAdapter {
    Context context;
    List<ShopPicBean> list;
    Activity activity;
    LayoutInflater inflater;

    public PicAdapter(Context context, List<ShopPicBean> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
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
        PicViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pic, parent, false);
            holder = new PicViewHolder(convertView);
            setImagewSize(holder.pic);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }
        String url = list.get(position).getPhotoUrl();
        if (url != null && !url.equals("")) {
            // Glide ties the request to the ImageView, so a new load on a recycled cell takes the
            // place of that cell's earlier request.
            Glide.with(context).load(url).placeholder(R.mipmap.allmorentu).into(holder.pic);
        } else {
            holder.pic.setImageResource(R.mipmap.allmorentu);
        }
        return convertView;
    }

    /**
     * 与菜单列表的商品图一样：边长为半个屏宽减 50px
     */
    void setImagewSize(ImageView imageView) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On a screen 1080 pixels wide this gives 1080 / 2 - 50 = 490 pixels per side, and integer
        // division drops any half pixel. The layout params already exist at this point because the
        // view was inflated against its parent.
        int size = dm.widthPixels / 2 - 50;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        imageView.setLayoutParams(lp);
    }
}
