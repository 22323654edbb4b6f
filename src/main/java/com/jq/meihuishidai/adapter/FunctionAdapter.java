/*
 * Fills one list row for each FunctionBean with an icon, a title, and either an arrow or a
 * play-time label, depending on the bean's style. getView inflates item_function_list only when no
 * recycled view is offered. It then keeps a ViewHolder in the view's tag and scales the new view
 * with AutoUtils. A reused view gets its holder back from the tag, so the views are looked up once
 * per row view. Items come from the base adapter's getItem.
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
import com.jq.meihuishidai.bean.FunctionBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class FunctionAdapter extends BaseAbsAdapter<FunctionBean> {
    public FunctionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Passing the parent with false takes layout params from the list without attaching
            // the row, since the list attaches it itself.
            view = mInflater.inflate(R.layout.item_function_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            // Scaling runs only on a newly inflated view, because a recycled view was already
            // sized when it was first made.
            AutoUtils.autoSize(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        FunctionBean functionBean = getItem(position);
        holder.iconIv.setImageResource(functionBean.getIconId());
        holder.titleTv.setText(functionBean.getTitle());

        // Style "0" shows the arrow and "1" shows the play time; any other value, null included,
        // leaves both visibilities as the recycled view last had them.
        if ("0".equals(functionBean.getStyle())) {
            holder.arrowIv.setVisibility(View.VISIBLE);
            holder.playTimeTv.setVisibility(View.GONE);
        } else if ("1".equals(functionBean.getStyle())) {
            holder.playTimeTv.setText(functionBean.getVideoTime());
            holder.arrowIv.setVisibility(View.GONE);
            holder.playTimeTv.setVisibility(View.VISIBLE);
        }

        return view;
    }



    static
    class ViewHolder {

        @Bind(R.id.function_icon_iv)
        ImageView iconIv;
        @Bind(R.id.function_title_tv)
        TextView titleTv;
        @Bind(R.id.function_arrow_iv)
        ImageView arrowIv;
        @Bind(R.id.function_play_time_tv)
        TextView playTimeTv;

        ViewHolder(View view) {
            // Fills the four @Bind fields through the generated ViewBinder for this holder.
            ButterKnife.bind(this, view);
        }
    }
}
