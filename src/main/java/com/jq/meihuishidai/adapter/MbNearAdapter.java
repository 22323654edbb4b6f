/*
 * Binds each MbNearSnetchBean to an item_mb_near row through the nested ViewHolder, which looks up
 * the row's five views once per inflated row. getView loads the picture with the universal image
 * loader when the bean has a non-empty URL and clears it otherwise. It then fills the name, value,
 * winner-and-lucky-code and reveal-time texts from the bean's getters, each after a fixed label.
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
import com.jq.meihuishidai.bean.MbNearSnetchBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 最近揭晓的夺宝：商品、价值、中奖者和幸运码、揭晓时间
 */
public class MbNearAdapter extends BaseAdapter {
    List<MbNearSnetchBean> list;
    Context context;
    LayoutInflater inflater;

    public MbNearAdapter(List<MbNearSnetchBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        // Ids come from the bean's hashCode, so equal beans share an id.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mb_near, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MbNearSnetchBean bean = list.get(position);
        String pic = bean.getPic();
        // A null or empty URL takes the else branch and never reaches the loader.
        if (pic != null && !pic.equals("")) {
            ImageLoader.getInstance().displayImage(pic, viewHolder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        } else {
            // Cancelling matters on recycled rows, because a load started for the row's previous
            // bean could finish later and put the old picture back over the cleared image.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.pic);
            viewHolder.pic.setImageDrawable(null);
        }
        viewHolder.name.setText(bean.getProductName());
        // Getter values are joined as they are, so a null appears as the text null; a cost of 99,
        // for example, shows as 价值￥99.
        viewHolder.price.setText("价值￥" + bean.getCostAmount());
        viewHolder.winner.setText("中奖者：" + bean.getWinUserName() + "  幸运码：" + bean.getWinNum());
        viewHolder.time.setText("揭晓时间：" + bean.getLotteryTime());
        return convertView;
    }

    /**
     * Caches the row's views so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView pic;
        TextView name;
        TextView price;
        TextView winner;
        TextView time;

        ViewHolder(View view) {
            pic = (ImageView) view.findViewById(R.id.item_mb_near_pic);
            name = (TextView) view.findViewById(R.id.item_mb_near_name);
            price = (TextView) view.findViewById(R.id.item_mb_near_price);
            winner = (TextView) view.findViewById(R.id.item_mb_near_winner);
            time = (TextView) view.findViewById(R.id.item_mb_near_time);
        }
    }
}
