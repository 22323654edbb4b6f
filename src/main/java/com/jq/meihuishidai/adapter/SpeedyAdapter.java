/*
 * Drives an expandable list with one group per ArticleBean and one child per string in that
 * article's subList. Data arrives through setDataSource, which swaps in the given list and
 * refreshes; until then the empty starting list shows no groups. Group rows reuse TopAdapter's
 * ViewHolder on item_top_list and show the video icon and play time only for style "1". Child rows
 * render their HTML string into an item_text_row TextView and cannot be selected.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ArticleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷窗口/新手帮助：每篇文章一组，组行与 TopAdapter 的行相同，展开后显示文章内容（subList）
 */
public class SpeedyAdapter extends BaseExpandableListAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Starting empty keeps the group count at zero before setDataSource; the list passed in later
     * is kept as the same object.
     */
    List<ArticleBean> list = new ArrayList<>();

    public SpeedyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDataSource(List<ArticleBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each article's subList must be non-null, because its size is the child count.
        return list.get(groupPosition).subList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).subList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TopAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_top_list, parent, false);
            holder = new TopAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TopAdapter.ViewHolder) convertView.getTag();
        }
        ArticleBean articleBean = list.get(groupPosition);
        holder.titleTv.setText(articleBean.title);
        // Both views are set in both branches, so a recycled group row shows or hides them
        // according to its own article.
        if ("1".equals(articleBean.style)) {     //视频
            holder.playTimeTv.setText(articleBean.video_time);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.playTimeTv.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.playTimeTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text_row, parent, false);
        }
        // A null entry shows as empty text instead of being passed to Html.fromHtml.
        String content = list.get(groupPosition).subList.get(childPosition);
        ((TextView) convertView).setText(content != null ? Html.fromHtml(content) : "");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes child rows non-selectable.
        return false;
    }
}
