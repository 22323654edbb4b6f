/*
 * Supplies a vertical banner with rows of notice titles: getView inflates one row layout, and
 * setItem writes a notice's title into that row's text view. setChangeData copies new notices into
 * its own list and passes it to setData, replacing what the banner shows.
 */
package com.jq.meihuishidai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.NoticeBean;
import com.jq.meihuishidai.widget.taobao.library.BaseBannerAdapter;
import com.jq.meihuishidai.widget.taobao.library.VerticalBannerView;

import java.util.ArrayList;
import java.util.List;

public class NoticePointAdapter extends BaseBannerAdapter<NoticeBean> {

    private List<NoticeBean> mDatas;

    public NoticePointAdapter(List<NoticeBean> datas) {
        super(datas);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.point_notice_item, null);
    }

    @Override
    public void setItem(View view, NoticeBean data) {
        TextView textView = (TextView) view.findViewById(R.id.catogery_item_name);
        textView.setText(data.title);
    }

    /**
     * The list is created on first use and cleared before each copy, so duplicates never build up;
     * a null newDatas fails at addAll.
     */
    public void setChangeData(List<NoticeBean> newDatas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        mDatas.addAll(newDatas);
        setData(mDatas);
    }
}
