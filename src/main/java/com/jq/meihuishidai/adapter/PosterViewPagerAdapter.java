/*
 * Adds nothing to CommonViewPagerAdapter; it only fixes the page type to plain View.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import java.util.List;

/**
 * 邀请海报，每页一张海报
 */
public class PosterViewPagerAdapter extends CommonViewPagerAdapter<View> {

    public PosterViewPagerAdapter(List<View> posters) {
        super(posters);
    }
}
