/*
 * Backs a ViewPager with a list of ready-made View pages. instantiateItem adds the view at a
 * position to the container and returns that view as the page key; destroyItem removes it, and
 * isViewFromObject matches by identity. Every mutator edits mViews and then calls
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, the pager drops and re-adds
 * all pages after each change.
 */
package com.jq.meihuishidai.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 View 为页面的 ViewPager 适配器，页面可随时增删。
 */
public class CommonViewPagerAdapter<T extends View> extends PagerAdapter {
    /**
     * The source of the pages: pager positions are indexes into this list.
     */
    protected List<T> mViews;

    public CommonViewPagerAdapter() {
        this(new ArrayList<T>());
    }

    /**
     * 直接使用调用方的列表，调用方改动列表后需 notifyDataSetChanged
     */
    public CommonViewPagerAdapter(List<T> views) {
        this.mViews = views;
    }

    /**
     * 换成这一组页面。各轮播刷新时都是 reset() 后 addAll 整组新图，指示点数也按新图数设置，
     * 所以这里替换而不是追加
     */
    public void addItemAll(List<T> items) {
        mViews.clear();
        mViews.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mViews.add(item);
        notifyDataSetChanged();
    }

    public void addItem(T item, int pos) {
        mViews.add(pos, item);
        notifyDataSetChanged();
    }

    /**
     * Removes by equality. If the view is not in the list, nothing is removed but the pager still
     * refreshes.
     */
    public void removeItem(T item) {
        mViews.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so an index outside the list throws from the list.
     */
    public void removeItem(int pos) {
        mViews.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is returned so that isViewFromObject can match it by reference.
        T view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 页面列表变化后让 ViewPager 重建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
