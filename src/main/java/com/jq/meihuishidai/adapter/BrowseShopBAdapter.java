/*
 * Shows browsed shops from BcShopLogBean items in rows of browse_shop_adapter_item, taking each
 * item from its BaseAbsAdapter parent through getItem. getView reuses rows through a
 * ButterKnife-bound ViewHolder and writes the bean's visit time, name, icon and average score into
 * it. setStart and setStartHalf turn the score into five star images. Each field getView writes is
 * set in both branches of its test, so a reused row never keeps the previous bean's values in
 * those fields.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.BcShopLogBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.adapter.BaseAbsAdapter;

public class BrowseShopBAdapter extends BaseAbsAdapter<BcShopLogBean> {
    Context context;
    LayoutInflater inflater;
    Activity activity;

    /**
     * Passes context to the parent and builds the LayoutInflater once for all rows.
     */
    public BrowseShopBAdapter(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Gives no autofill options: the array is empty, not null.
     */
    @Nullable
    @Override
    public  CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // With no view to reuse, a row is inflated and its holder stored as the tag. A reused row
        // gets its holder back from that tag.
        if (convertView == null) {
            // The null parent means the inflated root's layout parameters are not fitted to the
            // list.
            convertView = inflater.inflate(R.layout.browse_shop_adapter_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item comes from getItem of the parent adapter, not from a list held here.
        final BcShopLogBean bean = getItem(position);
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

        // A null or empty icon string counts as no icon.
        if (bean.getIcon() != null && !bean.getIcon().equals("")) {
            ImageLoader.getInstance().displayImage(bean.getIcon(), holder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        } else {
            // Passing a null address leaves what pic shows for a missing icon to ImageLoader and
            // the same round display options used for real icons.
            ImageLoader.getInstance().displayImage(null, holder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        }
        if (bean.getAvgScore()!=null){
            holder.point.setText(bean.getAvgScore());
        } else {
            holder.point.setText("");
        }

        // Maps avgScore onto five stars in half-star steps, each band being [low, high). For
        // example, "4.6" is in [4.5, 5) and gives four full stars and a half fifth star. A value
        // Double.parseDouble cannot read, such as "", shows five grey stars.
        if (bean.getAvgScore()!=null){
            double score;
            try {
                score=Double.parseDouble(bean.getAvgScore());
            } catch (NumberFormatException e) {
                score=0;
            }
            // Bands are checked from 5 downwards, and the upper bound each else-if repeats is
            // already ruled out by the branch before it.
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
     * Shows the full star image when isView is true and the grey one when false.
     */
    void setStart(ImageView iv, boolean isView) {
        if (isView) {
            iv.setImageResource(R.mipmap.start_orig);
        } else {
            iv.setImageResource(R.mipmap.start_grey);
        }
    }

    /**
     * Marks the single half star in a half band, for example the third star for scores from 2.5 up
     * to but not including 3.
     */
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
