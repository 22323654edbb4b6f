/*
 * Shows the mall categories as item_banner_text cells, each MbTagBean giving a picture and, as the
 * label, its search name. Pictures load through the shared ImageLoader with the default image as
 * placeholder. A ViewHolder in the view tag keeps the two views found on inflation.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MbTagBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 美币商城分类：每个分类一张图和分类名
 */
public class MbCatogeryAdapter extends BaseAdapter {
    Context context;
    List<MbTagBean> list;
    LayoutInflater inflater;

    public MbCatogeryAdapter(Context context, List<MbTagBean> list) {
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
            convertView = inflater.inflate(R.layout.item_banner_text, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MbTagBean bean = list.get(position);
        String pic = bean.getPic();
        // A null or empty url skips the loader and sets the default image directly, instead of
        // requesting an empty address.
        if (pic != null && !pic.equals("")) {
            // The same default image is the placeholder during loading and the picture shown when
            // there is no url.
            ImageLoader.getInstance().displayImage(pic, viewHolder.pic, DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.allmorentu));
        } else {
            viewHolder.pic.setImageResource(R.mipmap.allmorentu);
        }
        viewHolder.name.setText(bean.getSearchName());
        return convertView;
    }

    static class ViewHolder {
        ImageView pic;
        TextView name;

        ViewHolder(View view) {
            pic = (ImageView) view.findViewById(R.id.item_banner_pic);
            name = (TextView) view.findViewById(R.id.item_banner_name);
        }
    }
}
