/*
 * Gives the vertical pager one PlaceholderFragment per URL string; getCount follows the current
 * list, and getItem builds the fragment for the URL at that position.
 */
package com.jq.meihuishidai.douquan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One PlaceholderFragment page per video URL; set the list before handing the adapter to the
 * pager.
 */
public class VerticalViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> urlList = new ArrayList<>();

    public VerticalViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setUrlList(List<String> urlList) {
        // Stores the caller's list itself, so later changes need another call to notify the pager;
        // a null list makes getCount throw.
        this.urlList = urlList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return PlaceholderFragment.newInstance(urlList.get(position));
    }

    @Override
    public int getCount() {
        return urlList.size();
    }
}
