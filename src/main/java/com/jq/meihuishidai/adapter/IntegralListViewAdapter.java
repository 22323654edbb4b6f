/*
 * Lists redeemable goods from IntegralGoodBean items, each row showing an image, name, received
 * count, price and an exchange button. The button reports its row's position through
 * InnerItemOnclickListener. The host sets that listener and replaces data with setDataChange,
 * which refills the list in place and refreshes the view.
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
import com.jq.meihuishidai.bean.IntegralGoodBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IntegralListViewAdapter extends BaseAdapter {
    List<IntegralGoodBean> list;
    Context context;
    LayoutInflater inflater;

    public IntegralListViewAdapter(List<IntegralGoodBean> list, Context context) {
        this.list = list;
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up only when a row is inflated; reused rows get them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.point_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvmoney = (TextView) convertView.findViewById(R.id.pointmoney);
            viewHolder.tvnumber = (TextView) convertView.findViewById(R.id.pointnumber);
            viewHolder.integralprice = (TextView) convertView.findViewById(R.id.integralprice);
            viewHolder.changebutton = (TextView) convertView.findViewById(R.id.changebutton);
            viewHolder.point_iv = (ImageView) convertView.findViewById(R.id.point_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        IntegralGoodBean integralGoodBean = list.get(position);
        // The image loads on every bind through the shared Universal Image Loader with small
        // rounded options.
        ImageLoader.getInstance()
                .displayImage(integralGoodBean.getPic(), viewHolder.point_iv,
                        DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        viewHolder.tvmoney.setText(integralGoodBean.getName());
        // Appending "" makes these arguments Strings, so setText never takes its int overload,
        // which would look the number up as a string resource id.
        viewHolder.tvnumber.setText(integralGoodBean.getReceived() + "");
        viewHolder.integralprice.setText(integralGoodBean.getPrice() + "");
        /**
         * 自定义的接口
         */
        final int pos = position;
        viewHolder.changebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if (mListener != null) {
                    mListener.itemClick(pos);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView point_iv;
        TextView tvmoney;
        TextView tvnumber;
        TextView integralprice;
        TextView changebutton;
    }

    /**
     * 改变数据
     *
     * @param list
     */
    public void setDataChange(List<IntegralGoodBean> list) {
        // Clears and refills the same list the adapter was built with, so the caller's original
        // list changes too. If the argument is that same list, its contents are kept as they
        // are. A null argument throws at addAll.
        if (this.list != list) {
            this.list.clear();
            this.list.addAll(list);
        }
        // notifyDataSetChanged runs in both cases, so passing the adapter's own list only redraws
        // it.
        notifyDataSetChanged();
    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    public interface InnerItemOnclickListener {
        public void itemClick(int v);
    }

    /**
     * Public field, also set through setOnInnerItemOnClickListener; null turns off the button
     * callbacks.
     */
    public InnerItemOnclickListener mListener;

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

}
