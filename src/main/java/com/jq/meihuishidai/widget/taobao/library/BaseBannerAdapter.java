package com.jq.meihuishidai.widget.taobao.library;

import android.view.View;

import java.util.List;

/**
 * Items of a VerticalBannerView: getView makes an item view, setItem fills it with one datum.
 * setData replaces the data and refreshes the banner.
 */
public abstract class BaseBannerAdapter<T> {

    private List<T> mDatas;
    private VerticalBannerView mBannerView;

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas;
    }

    public void setData(List<T> datas) {
        mDatas = datas;
        if (mBannerView != null) {
            mBannerView.setupViews();
        }
    }

    void setBannerView(VerticalBannerView bannerView) {
        mBannerView = bannerView;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}
