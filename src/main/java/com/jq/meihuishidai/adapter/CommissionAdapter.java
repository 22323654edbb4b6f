/*
 * Lists commission detail entries from a list supplied by the caller, one row per
 * CommissionItemBean, with an index, an avatar, a nickname and the earnings. The adapter keeps a
 * reference to that list, so getCount and getView reflect the caller's later changes once the list
 * view is notified.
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
import com.jq.meihuishidai.bean.CommissionItemBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 *收益明细列表适配器
 */

public class CommissionAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<CommissionItemBean> list;

    public CommissionAdapter(Context context, List<CommissionItemBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the element's hashCode rather than its position.
        return list.get(i).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        if(view==null){
            view=inflater.inflate(R.layout.commission_list_item,null);
            holder=new ViewHolder();
            holder.xuhao=(TextView)view.findViewById(R.id.xuhao);
            holder.iv=(ImageView)view.findViewById(R.id.iv);
            holder.name=(TextView)view.findViewById(R.id.name);
            holder.earning=(TextView)view.findViewById(R.id.earning);
            view.setTag(holder);
        }
        else {
            holder=(ViewHolder)view.getTag();
        }
        // The index shown is the zero-based position, so the first row reads 0.
        holder.xuhao.setText(""+i);
        CommissionItemBean bean=list.get(i);
        // With no image the pending load is cancelled and the drawable cleared, so a recycled row
        // cannot keep, or later receive, the previous item's picture.
        if (bean.getImg()!=null&&!bean.getImg().equals("")){
            ImageLoader.getInstance().displayImage(bean.getImg(),holder.iv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
        }else {
            ImageLoader.getInstance().cancelDisplayTask(holder.iv);
            holder.iv.setImageDrawable(null);
        }
        // A null or empty nickname or earnings value falls back to fixed text, and the earnings
        // default to 0.
        if (bean.getNickname()!=null&&!bean.getNickname().equals("")){
            holder.name.setText(bean.getNickname());
        }else {
            holder.name.setText("木有昵称");
        }
        if (bean.getEarnings()!=null&&!bean.getEarnings().equals("")){
            holder.earning.setText(bean.getEarnings());
        }else {
            holder.earning.setText("0");
        }
        return view;
    }
    class ViewHolder{
        TextView xuhao;
        ImageView iv;
        TextView name;
        TextView earning;
    }
}
