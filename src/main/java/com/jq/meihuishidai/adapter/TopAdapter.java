/*
 * Shows at most six ArticleBean items from the inherited data source, in rows inflated from
 * item_top_list. An item whose style is "1" shows its title with the play icon and video time
 * visible. Any other style hides both and puts a bullet before the title. AutoUtils scales the row
 * once when it is inflated, and the holder is reused through the view tag.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ArticleBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class TopAdapter extends BaseAbsAdapter<ArticleBean> {

    public TopAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_top_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArticleBean articleBean = getItem(position);

        // Both branches set the visibility of the icon and the time, so a recycled row cannot keep
        // the other style's state. "1".equals also sends a null style down the else path.
        if ("1".equals(articleBean.style)) {     //视频
            holder.titleTv.setText(articleBean.title);
            holder.playTimeTv.setText(articleBean.video_time);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.playTimeTv.setVisibility(View.VISIBLE);
        } else {
            holder.titleTv.setText("●  " + articleBean.title);       //标题前加 ● 标记
            holder.imageView.setVisibility(View.GONE);
            holder.playTimeTv.setVisibility(View.GONE);
        }
        return convertView;
    }


    @Override
    public int getCount() {
        // With 10 items this returns 6, so positions 6 to 9 are never requested; with 4 items it
        // returns 4.
        return mDataSource.size() <= 6 ? mDataSource.size() : 6;  //最多只显示6条
    }

    static class ViewHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.play_iv)
        ImageView imageView;
        @Bind(R.id.play_time_tv)
        TextView playTimeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
