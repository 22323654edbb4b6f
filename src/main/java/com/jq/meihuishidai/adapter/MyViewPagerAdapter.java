/*
 * Adds nothing to CommonViewPagerAdapter; it only fixes the page type to ImageView.
 */
package com.jq.meihuishidai.adapter;

import android.widget.ImageView;

import java.util.List;

/**
 * 商品详情顶部的图片轮播
 */
public class MyViewPagerAdapter extends CommonViewPagerAdapter<ImageView> {

    public MyViewPagerAdapter(List<ImageView> images) {
        super(images);
    }
}
