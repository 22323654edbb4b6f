/*
 * Runs a full-screen intro of four pages, each an inflated guide_item that shows one image from
 * mGuideImageId, with a row of dots that follows the selected page. initView builds the four page
 * views, a PagerAdapter that fills and attaches them on demand, a page listener that moves the
 * highlighted dot, and the dots themselves. Leaving the last page by its enter button or by a tap
 * on the page calls gotoNext, which records that the guide was seen and opens MainActivity. The
 * page count comes from layouts, while the images and the last-page test use mGuideImageId, so
 * both must keep the same length.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    /**
     * Image resource for each page; the index matches the pager position.
     */
    private int[] mGuideImageId = { R.mipmap.yindaofirst,R.mipmap.yindaotwo,
            R.mipmap.yindaothree, R.mipmap.yindaofour};
    private ViewPager viewPager;
    private LinearLayout llLayout;
    /**
     * Page views created once in initView and reused by the adapter, indexed by position.
     */
    private ArrayList<View> layouts = new ArrayList<View>();
    /**
     * Dot views in page order, filled only when there is more than one image.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();
    @Override
    protected int getContentViewResId() {
        // Window background and the fullscreen flag are set as a side effect of returning the
        // layout id.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉Activity上面的状态栏
        return R.layout.activity_guide;
    }
    @Override
    protected boolean isNeedTitle() {
        return false;
    }
    @Override
    protected void initView(View contentView) {
        if(CommonUtil.isCashDisplay()){
            mGuideImageId[0]=R.mipmap.yindaofirst;
        }
        llLayout = (LinearLayout) findViewById(R.id.ll_layout);
        // Four separate inflations are needed because each page needs its own view in the pager;
        // the count must match mGuideImageId.
        View layout1 = getLayoutInflater().inflate(R.layout.guide_item, null);
        View layout2 = getLayoutInflater().inflate(R.layout.guide_item, null);
        View layout3 = getLayoutInflater().inflate(R.layout.guide_item, null);
        View layout4 = getLayoutInflater().inflate(R.layout.guide_item, null);
        layouts.add(layout1);
        layouts.add(layout2);
        layouts.add(layout3);
        layouts.add(layout4);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(View container, final int position) {
                View layout = layouts.get(position);
                ImageView ivCentre = (ImageView) layout.findViewById(R.id.ivcentre);
                TextView entrebtn = (TextView) layout.findViewById(R.id.enter_btn);
                ivCentre.setImageResource(mGuideImageId[position]);
                if (position == mGuideImageId.length-1) {
                    entrebtn.setVisibility(View.VISIBLE);
                } else {
                    entrebtn.setVisibility(View.GONE);
                }
                viewPager.addView(layout);
                entrebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position== mGuideImageId.length-1) {
                            gotoNext();
                        }
                    }
                });
                return layout;
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                View layout = layouts.get(position);
                viewPager.removeView(layout);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return layouts.size();
            }

        });

        // Highlights the dot at the new position and resets the rest; with four dots, selecting
        // position 2 gives dot 2 banner_select and dots 0, 1 and 3 banner_normal.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                if (mGuideImageId.length>1) {//切换路标
                    for (int i = 0; i < indicatorImages.size(); i++) {
                        if (i == position) {
                            indicatorImages.get(position).setBackgroundResource(R.drawable.banner_select);
                        } else {
                            indicatorImages.get(i).setBackgroundResource(R.drawable.banner_normal);
                        }
                    }
                }
                // The whole last page also becomes a tap target; the listener is set again each
                // time that page is selected, replacing the one before.
                if (position== mGuideImageId.length-1) {
                    //单独为最后一页设置跳转点击事件
                    View guideView = layouts.get(position);
                    guideView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoNext();
                        }
                    });
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        llLayout.removeAllViews();
        //初始化导航路标
        if (mGuideImageId.length > 1) {
            indicatorImages.clear();
            // One dot per page view, with the first highlighted to match the pager's starting
            // position 0.
            for (int i = 0; i < layouts.size(); i++) {
                View inflate = LayoutInflater.from(mContext).inflate(
                        R.layout.item_dots, null);
                ImageView dotIv = (ImageView) inflate
                        .findViewById(R.id.dot_iv);
                if (i == 0) {
                    dotIv.setBackgroundResource(R.drawable.banner_select);
                } else {
                    dotIv.setBackgroundResource(R.drawable.banner_normal);
                }
                // Scales the dot layout's sizes through the autolayout helper before it is added
                // to the row.
                AutoUtils.auto(inflate);
                indicatorImages.add(dotIv);
                llLayout.addView(inflate);
            }
        }
    }
    /**
     * Stores IF_FIRST as false before leaving, then starts MainActivity with the
     * firstGuideActivity flag and finishes, so back does not return to the guide.
     */
    void gotoNext(){
        Intent intent = new Intent();
        SharedPreferencesUtil.getInstance(mContext).putBoolean(SharedPreferencesUtil.IF_FIRST, false);
        intent.putExtra("firstGuideActivity",true);
        intent.setClass(GuideActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Sets the image to the screen width with wrap-content height and caps its height at five
     * screen widths; on a 1080-pixel-wide screen the cap is 5400.
     */
    void setImagewSizeAll(ImageView testImage) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = testImage.getLayoutParams();;
        // 图片宽度铺满屏幕，高度自适应
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        testImage.setLayoutParams(lp);
        testImage.setMaxWidth(screenWidth);
        testImage.setMaxHeight(screenWidth * 5);
    }

}
