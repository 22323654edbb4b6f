/*
 * Shows a shop's pictures in a horizontal list and reports which one was tapped through
 * OnClickViewPicListener, leaving the viewing itself to the listener.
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
 * 店铺详情的横向店铺图片，点击图片交给 OnClickViewPicListener 查看大图
 */
public class BcPicAdapter extends BaseAdapter {
    Context context;
    List<String> list;
    LayoutInflater inflater;
    /**
     * Optional; it stays null until setOnClickViewPicListener is called, and taps are ignored
     * while it is null.
     */
    OnClickViewPicListener onClickViewPicListener;

    public BcPicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setOnClickViewPicListener(OnClickViewPicListener onClickViewPicListener) {
        this.onClickViewPicListener = onClickViewPicListener;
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
        // A new listener is attached on every bind so the captured position matches the row's
        // current item, even when the view is recycled.
        holder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after the list is shown still
                // receives taps.
                if (onClickViewPicListener != null) {
                    onClickViewPicListener.viewPic(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Receives the index of the tapped picture in the list given to this adapter.
     */
    public interface OnClickViewPicListener {
        void viewPic(int position);
    }
}
