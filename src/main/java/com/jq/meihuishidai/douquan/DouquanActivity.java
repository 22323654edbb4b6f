/*
 * Shows a fixed list of video URLs as vertically swiped pages, one VerticalViewPagerAdapter page
 * per URL, with a back button that closes the activity.
 */
package com.jq.meihuishidai.douquan;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DouquanActivity extends BaseActivity {

    @Bind(R.id.verticalviewpager)
    MyVerticalViewPager verticalViewPager;
    @Bind(R.id.back)
    ImageView back;
    List<String> videos = new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.dou_quan_activity;
    }

    @Override
    protected void initView(View mContentView) {
        setisTranslucentStatus(true);
        // setPicData must run before initData so that the list is already filled when the adapter
        // receives it.
        setPicData();
        initData();
        // Back taps are handled in onClick below, which finishes the activity.
        back.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 视频列表
     */
    void setPicData() {
        String pic1 = "https://cloud.video.taobao.com/play/u/654838080/p/2/e/6/t/1/227458780325.mp4?appKey=APP_KEY";
        String pic2 = "https://cloud.video.taobao.com/play/u/266969832/p/2/e/6/t/1/226496678655.mp4?appKey=APP_KEY";
        String pic3 = "https://cloud.video.taobao.com/play/u/266969832/p/2/e/6/t/1/226496590223.mp4?appKey=APP_KEY";
        // Pages follow insertion order, so pic3 is the second page and pic2 the third.
        videos.add(pic1);
        videos.add(pic3);
        videos.add(pic2);
    }


    private void initData() {
        VerticalViewPagerAdapter pagerAdapter = new VerticalViewPagerAdapter(getSupportFragmentManager());
        verticalViewPager.setVertical(true);
        // The adapter gets the list before it is attached to the pager, so the first layout
        // already has all pages.
        pagerAdapter.setUrlList(videos);
        verticalViewPager.setAdapter(pagerAdapter);
    }
}
