package com.jq.meihuishidai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.TouTiaoBean;
import com.jq.meihuishidai.widget.taobao.library.BaseBannerAdapter;
import com.jq.meihuishidai.widget.taobao.library.VerticalBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds TouTiaoBean headlines to a vertical banner: each item view is inflated from the headline
 * layout, and setItem sets its title text.
 */
public class SampleAdapter extends BaseBannerAdapter<TouTiaoBean> {

    private List<TouTiaoBean> mDatas = new ArrayList<>();

    public SampleAdapter(List<TouTiaoBean> datas) {
        super(datas);
    }

    @Override
    public View getView(VerticalBannerView parent) {
       return  LayoutInflater.from(parent.getContext()).inflate(R.layout.toutiao_item,null);
    }

    @Override
    public void setItem(View view, TouTiaoBean itemDatas) {
        TextView tv=(TextView) view.findViewById(R.id.catogery_item_name);
        tv.setText(itemDatas.getTitle());
        view.getContext();
    }

    /**
     * Clears the adapter's own list, copies the new items into it and hands that list to setData.
     * Passing null fails at addAll.
     */
    public  void setChangeData(List<TouTiaoBean> newDatas) {
        mDatas.clear();
        mDatas.addAll(newDatas);
        setData(mDatas);
    }
}
