package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.LabelBean;

import java.util.List;

/**
 * 评论标签，可多选，选中状态取自 bean.isChoose
 */
public class BcLabelsAdapter extends BaseAdapter {
    List<LabelBean> list;
    Context context;
    LayoutInflater inflater;

    public BcLabelsAdapter(List<LabelBean> list, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text_tag, parent, false);
        }
        TextView textView = (TextView) convertView;
        LabelBean bean = list.get(position);
        textView.setText(bean.getLabelName());
        if (bean.isChoose()) {
            textView.setTextColor(context.getResources().getColor(R.color.button_onclick));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
        }
        return convertView;
    }
}
