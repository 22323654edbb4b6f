/*
 * Shows comment pictures in a grid from a list of image URLs, loading each with the universal
 * image loader into the item_pic cell that PicViewHolder describes. The type field is fixed when
 * the adapter is built and decides, for every row, whether the delete button shows. Type 1 is the
 * default from the two-argument constructor; with it the button shows and its clicks go to the
 * OnDeleteListener with the row position. The adapter removes nothing itself, so the listener has
 * to change the list and notify the adapter before the grid updates.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 评论图片。type 1 为写评论时已上传的图片，可删除；type 2 只展示
 */
public class MbComPicAdapter extends BaseAdapter {
    Context context;
    List<String> list;
    LayoutInflater inflater;
    /**
     * A value of 1 shows the delete button on every cell, and any other value hides it.
     */
    int type = 1;
    OnDeleteListener onDeleteListener;

    public MbComPicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public MbComPicAdapter(Context context, List<String> list, int type) {
        this(context, list);
        this.type = type;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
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
        // Ids come from the URL's hashCode, so two equal URLs get the same id.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PicViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pic, parent, false);
            holder = new PicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(list.get(position), holder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        if (type == 1) {
            holder.delete.setVisibility(View.VISIBLE);
            // A new listener is set on each bind so that a recycled cell reports its current
            // position, not the position it was first built for.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks made before a listener is set are ignored.
                    if (onDeleteListener != null) {
                        onDeleteListener.delete(position);
                    }
                }
            });
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        return convertView;
    }

    public interface OnDeleteListener {
        void delete(int position);
    }
}
