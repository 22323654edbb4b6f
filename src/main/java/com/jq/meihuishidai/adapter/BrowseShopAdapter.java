/*
 * Builds the rows of a list of browsed shops from BcShopLogBean items. getView inflates
 * browse_shop_adapter_item only when no row is offered for reuse, keeps its views in a ViewHolder
 * whose fields ButterKnife binds, and writes the bean's visit time, name, icon and average score
 * into them. setStart and setStartHalf also turn the score text into five star images. Because
 * rows are reused, each field getView writes is set in both branches of its test, so no value is
 * left over from an earlier bean.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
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
import com.jq.meihuishidai.bean.BcShopLogBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrowseShopAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself, not a copy. getCount, getItem and getView read it on each
     * call, so it must not be null, and changes to it show up the next time the list view asks for
     * rows.
     */
    List<BcShopLogBean> list;
    Context context;
    LayoutInflater inflater;
    Activity activity;


    /**
     * Builds the LayoutInflater once from context so getView doesn't look it up for every row.
     */
    public BrowseShopAdapter(List<BcShopLogBean> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Uses the bean's hashCode as the row id, so two beans with equal hash codes share an id.
     */
    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means no row can be reused, so one is inflated and its holder stored
        // as the tag. Otherwise the tag already holds the bound holder.
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the row root's layout parameters are not built for the list.
            convertView = inflater.inflate(R.layout.browse_shop_adapter_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BcShopLogBean bean = list.get(position);
        // Each text field shows the bean's value, or is cleared when the bean has none.
        if (bean.getUpdateTime()!=null){
            holder.browsDate.setText(bean.getUpdateTime());
        } else {
            holder.browsDate.setText("");
        }

        if (bean.getName()!=null){
            holder.shopName.setText(bean.getName());
        } else {
            holder.shopName.setText("");
        }

        // An empty string counts as no icon, the same as null.
        if (bean.getIcon() != null && !bean.getIcon().equals("")) {
            ImageLoader.getInstance().displayImage(bean.getIcon(), holder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        } else {
            // Cancelling first stops a load started for an earlier bean on this reused view from
            // finishing later and putting the wrong shop's image over the cleared one.
            ImageLoader.getInstance().cancelDisplayTask(holder.pic);
            holder.pic.setImageDrawable(null);
        }
        if (bean.getAvgScore()!=null){
            holder.point.setText(bean.getAvgScore());
        } else {
            holder.point.setText("");
        }

        // Turns avgScore into five star images in half-star steps. Each band is [low, high), e.g.
        // "3.7" falls in [3.5, 4) and gives three full stars, a half fourth star and a grey fifth.
        // An avgScore that Double.parseDouble cannot read, such as "", shows five grey stars.
        if (bean.getAvgScore()!=null){
            double score;
            try {
                score=Double.parseDouble(bean.getAvgScore());
            } catch (NumberFormatException e) {
                score=0;
            }
            // Bands are tested from the top down, and each else-if repeats an upper bound that the
            // earlier branches already exclude.
            if(score>=5){
                setStart(holder.start1,true);
                setStart(holder.start2,true);
                setStart(holder.start3,true);
                setStart(holder.start4,true);
                setStart(holder.start5,true);
            }else if(score<5&&score>=4.5){
                setStart(holder.start1,true);
                setStart(holder.start2,true);
                setStart(holder.start3,true);
                setStart(holder.start4,true);
                setStartHalf(holder.start5);
            }else if(score<4.5&&score>=4){
                setStart(holder.start1,true);
                setStart(holder.start2,true);
                setStart(holder.start3,true);
                setStart(holder.start4,true);
                setStart(holder.start5,false);
            }else if(score<4&&score>=3.5){
                setStart(holder.start1,true);
                setStart(holder.start2,true);
                setStart(holder.start3,true);
                setStartHalf(holder.start4);
                setStart(holder.start5,false);
            }else if(score<3.5&&score>=3){
                setStart(holder.start1,true);
                setStart(holder.start2,true);
                setStart(holder.start3,true);
                setStart(holder.start4,false);
                setStart(holder.start5,false);
            }else if(score<3&&score>=2.5){
                setStart(holder.start1,true);
                setStart(holder.start2,true);
                setStartHalf(holder.start3);
                setStart(holder.start4,false);
                setStart(holder.start5,false);
            }else if(score<2.5&&score>=2){
                setStart(holder.start1,true);
                setStart(holder.start2,true);
                setStart(holder.start3,false);
                setStart(holder.start4,false);
                setStart(holder.start5,false);
            }else if(score<2&&score>=1.5){
                setStart(holder.start1,true);
                setStartHalf(holder.start2);
                setStart(holder.start3,false);
                setStart(holder.start4,false);
                setStart(holder.start5,false);
            }else if(score<1.5&&score>=1){
                setStart(holder.start1,true);
                setStart(holder.start2,false);
                setStart(holder.start3,false);
                setStart(holder.start4,false);
                setStart(holder.start5,false);
            }else {
                setStart(holder.start1,false);
                setStart(holder.start2,false);
                setStart(holder.start3,false);
                setStart(holder.start4,false);
                setStart(holder.start5,false);
            }
        } else {
            setStart(holder.start1,false);
            setStart(holder.start2,false);
            setStart(holder.start3,false);
            setStart(holder.start4,false);
            setStart(holder.start5,false);
        }
        return convertView;
    }

    /**
     * Sets one star to the full image when isView is true and to the grey one otherwise.
     */
    void setStart(ImageView iv, boolean isView) {
        if (isView) {
            iv.setImageResource(R.mipmap.start_orig);
        } else {
            iv.setImageResource(R.mipmap.start_grey);
        }
    }

    void setStartHalf(ImageView iv){
            iv.setImageResource(R.mipmap.start_half);
    }

    class ViewHolder {
        @Bind(R.id.brows_date)
        TextView browsDate;
        @Bind(R.id.pic)
        ImageView pic;
        @Bind(R.id.shop_name)
        TextView shopName;
        @Bind(R.id.distence)
        TextView distence;
        @Bind(R.id.start1)
        ImageView start1;
        @Bind(R.id.start2)
        ImageView start2;
        @Bind(R.id.start3)
        ImageView start3;
        @Bind(R.id.start4)
        ImageView start4;
        @Bind(R.id.start5)
        ImageView start5;
        @Bind(R.id.point)
        TextView point;
        @Bind(R.id.commons)
        TextView commons;
        @Bind(R.id.commonst)
        TextView commonst;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
