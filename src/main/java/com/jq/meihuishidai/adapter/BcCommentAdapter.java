/*
 * Lists orders still waiting for a review, binding each BcCommentBean into a recycled row through
 * a ViewHolder kept in the view's tag. The row image loads through the universal ImageLoader. The
 * comment button starts WiteCommentActivity from the supplied activity for a result, so the reply
 * arrives in that activity's onActivityResult.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.WiteCommentActivity;
import com.jq.meihuishidai.bean.BcCommentBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 待评论列表：店铺图、店铺名、下单时间，"去评论"打开写评论页
 */
public class BcCommentAdapter extends BaseAdapter {
    Context context;
    /**
     * Used to start the comment screen, because startActivityForResult needs an Activity and not
     * just a Context.
     */
    Activity activity;
    List<BcCommentBean> list;
    LayoutInflater inflater;

    public BcCommentAdapter(Context context, Activity activity, List<BcCommentBean> list) {
        this.context = context;
        this.activity = activity;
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
        // Ids come from hashCode, so two beans with equal hash codes get the same id.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_comment, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // bean is final so the click listener captures this row's item. The listener is replaced
        // on every bind, so a recycled row never opens the comment page for its old order.
        final BcCommentBean bean = list.get(position);
        String pic = bean.getPic();
        // Null and empty picture addresses both take the else branch.
        if (pic != null && !pic.equals("")) {
            ImageLoader.getInstance().displayImage(pic, viewHolder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        } else {
            // A recycled row may still have a load running for the previous bean's image.
            // Cancelling it and clearing the drawable keeps that old picture out of this row.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.pic);
            viewHolder.pic.setImageDrawable(null);
        }
        viewHolder.name.setText(bean.getShopName());
        viewHolder.time.setText(bean.getCreateTime());
        // 与订单列表"去评论"传同样的参数；评论成功后（结果 1）待评论列表刷新
        viewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WiteCommentActivity.class);
                intent.putExtra("commentId", bean.getCommentId());
                intent.putExtra("shopId", bean.getShopId());
                intent.putExtra("productId", bean.getProductId());
                intent.putExtra("orderId", bean.getOrderId());
                intent.putExtra("shopCategoryId", bean.getShopCategoryId());
                intent.putExtra("shopName", bean.getShopName());
                // Request code 1 is the value the hosting activity has to match when the result
                // comes back.
                activity.startActivityForResult(intent, 1);
            }
        });
        return convertView;
    }

    /**
     * Holds the four row views, found once at inflation so that later binds skip findViewById.
     */
    static class ViewHolder {
        ImageView pic;
        TextView name;
        TextView time;
        TextView comment;

        ViewHolder(View view) {
            pic = (ImageView) view.findViewById(R.id.item_shop_comment_pic);
            name = (TextView) view.findViewById(R.id.item_shop_comment_name);
            time = (TextView) view.findViewById(R.id.item_shop_comment_time);
            comment = (TextView) view.findViewById(R.id.item_shop_comment_btn);
        }
    }
}
