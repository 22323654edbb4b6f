package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.CatogeryMenuBean;

import java.util.List;

/**
 * 分类页左侧菜单，选中行用选中色
 */
public class CatogeryMenuAdapter extends BaseAdapter {
    List<CatogeryMenuBean> list;
    Context context;
    LayoutInflater inflater;
    int chooseid = 0;
    int type = 1; // 1 只换文字颜色 2 选中行还换成白底，其它行灰底

    public CatogeryMenuAdapter(List<CatogeryMenuBean> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    public void dataSetChanged(List<CatogeryMenuBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setChooseid(int chooseid) {
        this.chooseid = chooseid;
        notifyDataSetChanged();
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
            convertView = inflater.inflate(R.layout.item_text_row, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(list.get(position).getName());
        boolean choose = position == chooseid;
        textView.setTextColor(context.getResources().getColor(choose ? R.color.button_onclick : R.color.button_onclick_text));
        if (type == 2) {
            textView.setBackgroundColor(Color.parseColor(choose ? "#ffffff" : "#f2f2f2"));
        }
        return convertView;
    }
}
