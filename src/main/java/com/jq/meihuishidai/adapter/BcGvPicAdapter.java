/*
 * Shows image addresses in a grid of square thumbnails. The side of each square depends on the
 * type given at construction.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.SizeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商圈图片格子。type 1 推荐店铺的商品图（100dp），2 写评论已上传的图（70dp），3 评论列表里的图（80dp）
 */
public class BcGvPicAdapter extends BaseAdapter {
    List<String> list;
    Context context;
    LayoutInflater inflater;
    /**
     * Stays 1 when the two-argument constructor is used.
     */
    int type = 1;

    public BcGvPicAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public BcGvPicAdapter(List<String> list, Context context, int type) {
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
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pic, parent, false);
            holder = new PicViewHolder(convertView);
            // The size is applied only when a cell is inflated, and recycled cells keep it. Any
            // type other than 1 or 2 falls to 80dp; for example, type 5 gives an 80dp square.
            int size = SizeUtils.dp2px(context, type == 1 ? 100 : (type == 2 ? 70 : 80));
            holder.pic.getLayoutParams().width = size;
            holder.pic.getLayoutParams().height = size;
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }
        // Each bind loads the address through ImageLoader, which replaces the picture the recycled
        // cell held before.
        ImageLoader.getInstance().displayImage(list.get(position), holder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        return convertView;
    }
}
