/*
 * Renders product comments as rows showing the commenter's avatar and name, a five-star rating,
 * the comment text and, when present, a grid of attached pictures. getView reuses rows through the
 * ViewHolder tag, then fills each view from the MbCommentBean at that position. The picture grid
 * gets a new MbComPicAdapter on each bind. The star images are chosen by comparing the overall
 * score with the whole numbers 5 down to 1.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MbCommentBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MbProductCommentAdapter extends BaseAdapter {
    Context context;
    /**
     * The caller's list, kept by reference; getCount, getItem and getView read it directly.
     */
    List<MbCommentBean> list;
    LayoutInflater inflater;

    public MbProductCommentAdapter( Context context,List<MbCommentBean> list) {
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
        // A fresh row gets a holder stored as its tag; a recycled row reuses it, so the views
        // below carry the previous position's content until they are overwritten.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mb_product_comment_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MbCommentBean bean = list.get(position);
        // With no photo URL, displayImage is still called with a null URI, so the loader takes
        // over this view instead of leaving the recycled row's avatar load in charge.
        if (bean.getUserPhoto() != null && !bean.getUserPhoto().equals("") ){
            ImageLoader.getInstance().displayImage(bean.getUserPhoto(),viewHolder.useicon,DisplayImageOptionsUtil.getDisplayRouImageOptions());
        } else {
            ImageLoader.getInstance().displayImage(null,viewHolder.useicon,DisplayImageOptionsUtil.getDisplayRouImageOptions());
        }
        if (bean.getUserName() != null && !bean.getUserName().equals("")){
            viewHolder.username.setText(bean.getUserName());
        } else {
            viewHolder.username.setText("");
        }
        // Clearing the grid's adapter when there are no pictures removes the pictures a recycled
        // row showed for its previous comment.
        if (bean.getCommentPics() != null && bean.getCommentPics().size()>0){
            MbComPicAdapter padapter = new MbComPicAdapter(context,bean.getCommentPics(),2);
            viewHolder.pics.setAdapter(padapter);
        } else {
            viewHolder.pics.setAdapter(null);
        }
        // Only the exact values 1 to 5 match a branch. A fractional score such as 4.5 equals none
        // of them and shows five grey stars, as do 0 and anything above 5. Every branch sets all
        // five images, so a recycled row is fully reset.
        double score = bean.getOverallScore();
        //评论等级
        if (score == 5) {
            viewHolder.start1.setImageResource(R.mipmap.start_orig);
            viewHolder.start2.setImageResource(R.mipmap.start_orig);
            viewHolder.start3.setImageResource(R.mipmap.start_orig);
            viewHolder.start4.setImageResource(R.mipmap.start_orig);
            viewHolder.start5.setImageResource(R.mipmap.start_orig);
        }else if (score == 4){
            viewHolder.start1.setImageResource(R.mipmap.start_orig);
            viewHolder.start2.setImageResource(R.mipmap.start_orig);
            viewHolder.start3.setImageResource(R.mipmap.start_orig);
            viewHolder.start4.setImageResource(R.mipmap.start_orig);
            viewHolder.start5.setImageResource(R.mipmap.start_grey);
        }else if (score == 3){
            viewHolder.start1.setImageResource(R.mipmap.start_orig);
            viewHolder.start2.setImageResource(R.mipmap.start_orig);
            viewHolder.start3.setImageResource(R.mipmap.start_orig);
            viewHolder.start4.setImageResource(R.mipmap.start_grey);
            viewHolder.start5.setImageResource(R.mipmap.start_grey);
        }else if (score == 2){
            viewHolder.start1.setImageResource(R.mipmap.start_orig);
            viewHolder.start2.setImageResource(R.mipmap.start_orig);
            viewHolder.start3.setImageResource(R.mipmap.start_grey);
            viewHolder.start4.setImageResource(R.mipmap.start_grey);
            viewHolder.start5.setImageResource(R.mipmap.start_grey);
        }else if (score == 1){
            viewHolder.start1.setImageResource(R.mipmap.start_orig);
            viewHolder.start2.setImageResource(R.mipmap.start_grey);
            viewHolder.start3.setImageResource(R.mipmap.start_grey);
            viewHolder.start4.setImageResource(R.mipmap.start_grey);
            viewHolder.start5.setImageResource(R.mipmap.start_grey);
        }else {
            viewHolder.start1.setImageResource(R.mipmap.start_grey);
            viewHolder.start2.setImageResource(R.mipmap.start_grey);
            viewHolder.start3.setImageResource(R.mipmap.start_grey);
            viewHolder.start4.setImageResource(R.mipmap.start_grey);
            viewHolder.start5.setImageResource(R.mipmap.start_grey);
        }

        // The text is set only when a comment is present; a null or empty comment leaves the
        // view's current text unchanged.
        String commentstr = bean.getCommentContent();
        if (commentstr != null && !commentstr.equals("")){
            viewHolder.commenttext.setText(commentstr);
        }
        return convertView;
    }
    /**
     * Static, so a holder keeps no reference to the adapter; ButterKnife.bind fills the annotated
     * fields from the row view.
     */
    static class ViewHolder {
        @Bind(R.id.useicon)
        ImageView useicon;
        @Bind(R.id.username)
        TextView username;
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
        @Bind(R.id.comtext)
        TextView comtext;
        @Bind(R.id.commenttext)
        TextView commenttext;
        @Bind(R.id.pics)
        GridView pics;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
