/*
 * Shows points-exchange records, one row per ExchangeIntegralBean, with picture, goods name,
 * quantity, state, order number, pay time and points total. Every field is written on each bind,
 * with a default when the bean value is null, so recycled rows never keep the previous record's
 * text. Only null triggers a default; an empty string is shown as it is.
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
import com.jq.meihuishidai.bean.ExchangeIntegralBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExchangeAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    List<ExchangeIntegralBean> list;

    public ExchangeAdapter(Context context, List<ExchangeIntegralBean> list) {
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
        // The id is the element's hashCode, not the position.
        return list.get(i).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        if(view==null){
            view=inflater.inflate(R.layout.exchange_item,null);
            holder=new ViewHolder();
            holder.iv=(ImageView)view.findViewById(R.id.exchange_pic);
            holder.nametv=(TextView)view.findViewById(R.id.exchange_name);
            holder.number=(TextView)view.findViewById(R.id.exchange_num);
            holder.state=(TextView)view.findViewById(R.id.exchange_state);
            holder.ordernum=(TextView)view.findViewById(R.id.exchange_order_num);
            holder.time=(TextView)view.findViewById(R.id.exchange_time);
            holder.integrals=(TextView)view.findViewById(R.id.integral);
            view.setTag(holder);
        }
        else {
            holder=(ViewHolder)view.getTag();
        }

        ExchangeIntegralBean bean=list.get(i);
        String picstr=bean.getPic();
        // A null picture cancels any pending load and clears the image, while an empty string is
        // still handed to the loader.
        if(picstr!=null){
            ImageLoader.getInstance().displayImage(picstr,holder.iv,DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        }else {
            ImageLoader.getInstance().cancelDisplayTask(holder.iv);
            holder.iv.setImageDrawable(null);
        }

        String namestr=bean.getGoods_name();
        if(namestr!=null){
            holder.nametv.setText(namestr);
        }else {
            holder.nametv.setText("");
        }

        // Labelled fields keep their prefix even when the value is missing: a null count shows the
        // prefix followed by 0, and a null order number shows the prefix alone.
        String numstr=bean.getBuy_count();
        if(numstr!=null){
            holder.number.setText("数量："+numstr);
        }else {
            holder.number.setText("数量：0");
        }

        String statestr=bean.getState();
        if(statestr!=null){
            holder.state.setText(statestr);
        }else {
            // A missing state shows the fixed default label rather than staying blank.
            holder.state.setText("待审核");
        }

        String orderstr=bean.getTrade_id();
        if(orderstr!=null){
            holder.ordernum.setText("订单号："+orderstr);
        }else {
            holder.ordernum.setText("订单号：");
        }

        String timestr=bean.getPay_time();
        if(timestr!=null){
            holder.time.setText(timestr);
        }else {
            holder.time.setText("");
        }
        String integralstr=bean.getTotal_integral();
        // A null points total shows as the prefix with 0, matching the quantity default.
        if (integralstr!=null){
            holder.integrals.setText("积分"+integralstr);
        }else {
            holder.integrals.setText("积分0");
        }

        return view;
    }
    class ViewHolder{
        ImageView iv;
        TextView nametv;
        TextView number;
        TextView state;
        TextView ordernum;
        TextView time;
        TextView integrals;
    }
}
