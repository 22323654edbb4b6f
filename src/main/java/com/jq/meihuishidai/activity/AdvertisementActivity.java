/*
 * Shows a splash advertisement before MainActivity. initView sizes the banner area to the screen,
 * then getSplashPic asks ProductAPI for banners. The first banner's picture becomes the
 * background, and for link type 2 a tap opens a product detail or product list deep link. Once the
 * request answers, successfully or not, a one-second Handler countdown runs from expired_time and
 * opens MainActivity when it reaches zero, unless the skip text is tapped first. onDestroy removes
 * any pending tick.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.SpecailActivityBean;
import com.jq.meihuishidai.callback.DialogCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AdvertisementActivity extends BaseActivity {
    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;
    private AlphaAnimation start_anima;
    private View splashView;
    @Bind(R.id.time)
    TextView time;
    /**
     * Holds the countdown seconds; runnable decrements it and shows it in the skip text.
     */
    private int expired_time = 5;
    private Handler mHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 5, the ticks show 4, 3, 2, 1 and 0 one second apart, and the tick that
            // shows 0 opens MainActivity about five seconds after the first text appears.
            expired_time--;
            time.setText("跳过" + expired_time + "s");
            if (expired_time <= 0) {
                startIntent(MainActivity.class);
                finish();
            } else {
                // The runnable reposts itself only while time remains, so the chain stops once
                // MainActivity has been started.
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_advertisment;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        splashView = contentView;
        setLayoutSizeAll(frameLayout);
        getSplashPic(this, "5");
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping skip leaves the countdown posted, and onDestroy clears it.
                startIntent(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * 设置FrameLayout长宽
     */
    void setLayoutSizeAll(FrameLayout frameLayout) {
        // 获取屏幕的宽
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 屏幕宽度（像素）

        // 宽度等于屏幕宽度，高度按宽度比例计算
        ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
        lp.width = screenWidth;// 设置宽度
        // Dividing by 0.46 makes the height about 2.17 times the width: a 1080-pixel screen gives
        // 1080 / 0.46 = 2347.8, which intValue truncates to 2347.
        lp.height = new Double(screenWidth / 0.46).intValue(); // 设置高度
        frameLayout.setLayoutParams(lp);
    }

    /**
     * 获取启动界面图
     */
    void getSplashPic(final Context mContext, String bannerCode) {
        ProductAPI.getSpecailActivityList(mContext, bannerCode, new DialogCallback<LzyResponse<List<SpecailActivityBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<SpecailActivityBean>> listLzyResponse, Call call, Response response) {
                List<SpecailActivityBean> list = listLzyResponse.data;
                if (list != null && list.size() > 0) {
                    // Only the first banner in the list is used.
                    final SpecailActivityBean bean = list.get(0);
                    String pic = bean.getBanner_pic();
                    if (pic != null && !pic.equals("")) {
                        setBackGround(pic, frameLayout);
                    }
                    String type = bean.getBanner_link_type();
                    // A banner with any other link type gets no click handler.
                    if (type != null && type.equals("2")) {//关键字跳转
                        String content = bean.getBanner_link_content();
                        // A "DETAIL" link opens the product detail deep link with the keyword as
                        // taobaoId, and any other content, including null, opens the product list
                        // with keyword, link type, content and name as query parameters.
                        if (content != null && content.equals("DETAIL")) {//商品详情
                            final String keyword = bean.getKeyword();
                            frameLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intentta = new Intent(Intent.ACTION_VIEW, Uri.parse("mhsdapp://virtual-house:8888/productdetail?taobaoId=" + keyword));
                                    startActivity(intentta);
                                }
                            });

                        } else {//商品列表
                            final String keyword = bean.getKeyword();
                            final String linkContent = content;
                            final String name = bean.getName();
                            frameLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intentta = new Intent(Intent.ACTION_VIEW, Uri.parse("mhsdapp://virtual-house:8888/productlistpage?keyword=" + keyword + "&linkType=2&linkContent=" + linkContent+ "&name=" +name));
                                    startActivity(intentta);
                                }
                            });
                        }
                    }
                }
                // The countdown starts whether or not the banner list is empty. On an error it
                // starts as well, so the screen always moves on to MainActivity.
                time.setText("跳过" + expired_time + "s");
                mHandler.postDelayed(runnable, 1000);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                time.setText("跳过" + expired_time + "s");
                mHandler.postDelayed(runnable, 1000);
            }
        });
    }

    /**
     * 设置背景图
     */
    void setBackGround(String url, final FrameLayout layout) {
        try {
            Glide.with(this).load(url)
                    .into(new ViewTarget<View, GlideDrawable>(layout) {
                              @Override
                              public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                                      glideAnimation) {
                                  layout.setBackgroundDrawable(resource.getCurrent());
                              }
                          }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback on this handler, so no countdown tick runs
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);

    }
}
