package com.jq.meihuishidai.adapter;

import android.view.View;

/**
 * 首页分类分页，页面由 IndexCategoryViewPager 生成后加入
 */
public class IndexCategoryPagerAdapter extends CommonViewPagerAdapter<View> {
}
