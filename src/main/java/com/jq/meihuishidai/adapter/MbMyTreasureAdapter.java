/*
 * Shows the user's entries as list rows with a picture, product name, price, a result line whose
 * text and colour follow the bet status, and the time results are published. getView reuses rows
 * through the ViewHolder tag, then resets every view from the MbMyTreasureBean at that position.
 * Each field has an else branch that clears it, so a recycled row shows nothing left over from its
 * previous item.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MbMyTreasureBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MbMyTreasureAdapter extends BaseAdapter {
    /**
     * Replaced in the constructor by the caller's list, which the adapter keeps by reference and
     * reads in getCount, getItem and getView.
     */
    List<MbMyTreasureBean> list = new ArrayList<MbMyTreasureBean>();
    Context context;
    LayoutInflater inflater;

    public MbMyTreasureAdapter(List<MbMyTreasureBean> list, Context context) {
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
        return list.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows get a holder stored as the tag; recycled rows reuse it, which is why each view
        // below is written on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mb_mytreasure_adapter_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MbMyTreasureBean bean = list.get(position);
       // Status 2 takes the win branch and 1 the loss branch. Any other value, such as 0 or an
       // unknown code, falls into the waiting state with its own colour and text.
       int status = bean.getBetStatus();
        if (status == 2){//中奖状态
            viewHolder.treasureresult.setTextColor(context.getResources().getColor(R.color.button_onclick));
            viewHolder.treasureresult.setText("恭喜夺宝成功");
        }else if(status == 1){//未中奖
            viewHolder.treasureresult.setTextColor(context.getResources().getColor(R.color.button_onclick_no));
            viewHolder.treasureresult.setText("夺宝未成功");
        }else{
            viewHolder.treasureresult.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            viewHolder.treasureresult.setText("已参与，等待夺宝结果");
        }
        String name = bean.getProductName();
        if (name != null && !name.equals("")){
            viewHolder.pname.setText(name);
        } else {
            viewHolder.pname.setText("");
        }
        // An empty URL cancels any load still running for this ImageView and clears it, so a
        // recycled row cannot show or later receive the previous item's picture.
        String purl = bean.getPic();
        if (purl != null && !purl.equals("")){
            ImageLoader.getInstance().displayImage(purl,viewHolder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.pic);
            viewHolder.pic.setImageDrawable(null);
        }
        String price = bean.getCostAmount();
        if (price != null && !price.equals("")){
            viewHolder.price.setText("价格￥"+price);
        } else {
            viewHolder.price.setText("");
        }
        // The lottery time string is shown as given, followed by a fixed suffix; a null or empty
        // value clears the text.
        String time = bean.getLotteryTime();
        if (time != null && !time.equals("")){
            viewHolder.time.setText(time+"公布夺宝结果");
        } else {
            viewHolder.time.setText("");
        }
        return convertView;
    }

    /**
     * A non-static inner class, so each holder also keeps a reference to its adapter;
     * ButterKnife.bind fills the annotated fields from the row view.
     */
    class ViewHolder {
        @Bind(R.id.pic)
        ImageView pic;
        @Bind(R.id.pname)
        TextView pname;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.treasureresult)
        TextView treasureresult;
        @Bind(R.id.time)
        TextView time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
