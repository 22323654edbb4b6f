/*
 * Lists group members, one row per GroupBean showing avatar, nickname, phone, grade, and this
 * month's estimate and contribution. getView reuses rows through a ViewHolder stored in the view's
 * tag and sets every field again on each call. A null or empty value becomes a blank, or a fixed
 * default label for the grade. Avatars load through the shared Universal Image Loader instance
 * with round display options.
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
import com.jq.meihuishidai.bean.GroupBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GroupAdapter extends BaseAdapter{

    LayoutInflater inflater;
    Context context;
    List<GroupBean> list;

    public GroupAdapter(Context context, List<GroupBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
        // Views are looked up only when a row is inflated; reused rows get them back from the tag.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.groups_listview_item,null);
            viewHolder=new ViewHolder();
            viewHolder.group_mypic= (ImageView) convertView.findViewById(R.id.group_mypic);
            viewHolder.group_nickname= (TextView) convertView.findViewById(R.id.group_nickname);
            viewHolder.group_phone= (TextView) convertView.findViewById(R.id.group_phone);
            viewHolder.group_application= (TextView) convertView.findViewById(R.id.group_application);
            viewHolder.group_estimate= (TextView) convertView.findViewById(R.id.group_estimate);
            viewHolder.group_contribute= (TextView) convertView.findViewById(R.id.group_contribute);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        GroupBean groupBean=list.get(position);
        // Without an image url, the pending load for this view is cancelled and its drawable
        // cleared. A recycled row therefore neither keeps the previous member's avatar nor
        // receives that avatar late.
        if(groupBean.getImg()!=null&&!groupBean.getImg().equals("")){
            ImageLoader.getInstance().displayImage(groupBean.getImg(), viewHolder.group_mypic,
                    DisplayImageOptionsUtil.getDisplayRouImageOptions());
        }else{
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.group_mypic);
            viewHolder.group_mypic.setImageDrawable(null);
        }
        // Each text field is set in both branches, so a reused row never keeps text from the
        // position it showed before. Null and "" both count as missing.
        if(groupBean.getNickname()!=null&&!groupBean.getNickname().equals("")){
            viewHolder.group_nickname.setText(groupBean.getNickname());
        }else{
            viewHolder.group_nickname.setText("");
        }
        if(groupBean.getTel()!=null&&!groupBean.getTel().equals("")){
            viewHolder.group_phone.setText(groupBean.getTel());
        }else{
            viewHolder.group_phone.setText("");
        }
        if(groupBean.getGrade_name()!=null&&!groupBean.getGrade_name().equals("")){
            viewHolder.group_application.setText(groupBean.getGrade_name());
        }else{
            // A missing grade shows a fixed label instead of a blank.
            viewHolder.group_application.setText("普通会员");
        }
        if(groupBean.getCur_month_estimate()!=null&&!groupBean.getCur_month_estimate().equals("")){
            viewHolder.group_estimate.setText(groupBean.getCur_month_estimate());
        }else{
            viewHolder.group_estimate.setText("");
        }
        if(groupBean.getCur_month_contribute()!=null&&!groupBean.getCur_month_contribute().equals("")){
            viewHolder.group_contribute.setText(groupBean.getCur_month_contribute());
        }else{
            viewHolder.group_contribute.setText("");
        }
        return convertView;
    }

    class ViewHolder{
        ImageView group_mypic;
        TextView group_nickname;
        TextView group_phone;
        TextView group_application;
        TextView group_estimate;
        TextView group_contribute;
    }
}
