/*
 * Binds AppBean items to item_icon_text cells of a RecyclerView, setting each cell's icon resource
 * and app name. Taps are reported through OnItemClickListener with the clicked view and its
 * position. The listener field is read when a tap happens rather than when the cell is bound, so
 * setting or replacing the listener takes effect for every existing cell.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.AppBean;

import java.util.List;

/**
 * 分享面板里的分享渠道（微信好友、朋友圈、QQ...），点击回调位置
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    List<AppBean> list;
    Context context;
    OnItemClickListener onItemClickListener;

    public ShareAdapter(List<AppBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_icon_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AppBean bean = list.get(position);
        holder.icon.setImageResource(bean.icon);
        holder.name.setText(bean.appName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Finds the icon and name views once for each created cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.item_icon_iv);
            name = (TextView) view.findViewById(R.id.item_icon_tv);
        }
    }
}
