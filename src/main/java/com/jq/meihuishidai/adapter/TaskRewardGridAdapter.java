/*
 * Fills grid cells from task_reward_grid with three texts per KindOfCashBean, in one of two styles
 * chosen by type. A bean with a non-empty name shows the name, the cash amount with 元 appended,
 * and the description. A bean without a name falls back to its kind, num and des. The type sets
 * the text colours when a cell is inflated and decides whether the last item's amount is hidden.
 * text2's colour is set again on every bind, so a recycled cell does not keep the colour of an
 * earlier item.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.KindOfCashBean;

import java.util.List;

public class TaskRewardGridAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    List<KindOfCashBean> list;
    /**
     * Values other than 2 take the type-1 colours at inflation, but the amount rules below test
     * for 1 explicitly.
     */
    int type = 1; // 1 普通的样式 2 另一种样式

    public TaskRewardGridAdapter(Context context, List<KindOfCashBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public TaskRewardGridAdapter(Context context, List<KindOfCashBean> list, int type) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.type = type;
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

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_reward_grid, null);
            viewHolder = new ViewHolder();
            viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
            viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
            viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
            // Colours set here stay on the recycled view: text2's colour is overwritten on each
            // bind below, but text3's is set only here.
            if (type == 2) {
                viewHolder.text3.setTextColor(context.getResources().getColor(R.color.button_onclick));
                viewHolder.text2.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            } else {
                viewHolder.text3.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
                viewHolder.text2.setTextColor(context.getResources().getColor(R.color.button_onclick_text));

            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TaskRewardGridAdapter.ViewHolder) convertView.getTag();
        }
        KindOfCashBean bean = list.get(position);
        String title = bean.getName();
        if (title != null && !title.equals("")) {
            viewHolder.text1.setText(title);
            String te2 = bean.getCash_spec();
            if (te2 != null && !te2.equals("")) {
                // In style 1 the last cell shows no amount. With 4 items, position 3 gets an empty
                // text2 even when its cash_spec is set.
                if (type == 1) {
                    if (position != list.size() - 1) {
                        viewHolder.text2.setText(te2 + "元");
                    } else {
                        viewHolder.text2.setText("");
                    }
                } else {
                    viewHolder.text2.setText(te2 + "元");
                }

            } else {
                viewHolder.text2.setText("");
            }
            String te3 = bean.getDesc();
            if (te3 != null && !te3.equals("")) {
                viewHolder.text3.setText(te3);

            } else {
                viewHolder.text3.setText("");
            }
            // text2 uses button_onclick only for style-1 cells that are not last. The last style-1
            // cell and every style-2 cell use button_onclick_text. With 4 items in style 1,
            // positions 0 to 2 get button_onclick and position 3 the other colour.
            if ((type == 1 && position == list.size() - 1) || type == 2) {
                viewHolder.text2.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            } else {
                viewHolder.text2.setTextColor(context.getResources().getColor(R.color.button_onclick));
            }

        } else {
            // A null kind, num or des clears that text.
            viewHolder.text2.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            // Unlike the named branch, empty strings are shown as they are here; only null is
            // replaced.
            String kind = bean.getKind();
            if (kind != null) {
                viewHolder.text1.setText(kind);
            } else {
                viewHolder.text1.setText("");
            }
            String num = bean.getNum();
            if (num != null) {
                viewHolder.text2.setText(num);
            } else {
                viewHolder.text2.setText("");
            }
            String des = bean.getDes();
            if (des != null) {
                viewHolder.text3.setText(des);
            } else {
                viewHolder.text3.setText("");
            }
        }

        return convertView;
    }

    /**
     * An inner class, not static, so each holder holds a reference to its adapter. A holder is
     * created and filled only when a cell is inflated.
     */
    class ViewHolder {
        TextView text1;
        TextView text2;
        TextView text3;
    }
}
