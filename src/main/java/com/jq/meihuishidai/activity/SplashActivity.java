/*
 * Full-screen launch screen that fades in its layout and then routes the user onward. When the
 * animation ends it requests a display setting in the background and picks the next screen: the
 * guide on first run, otherwise the advertisement or main screen depending on a server switch. If
 * the activity was started only to bring an existing task forward, it finishes at once without
 * animating. Screen metrics are measured here and stored on App for later sizing.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.DataDictBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.bravafen.library.utils.CollectionUtil;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SplashActivity extends BaseActivity {


    private View splashView;
    private AlphaAnimation start_anima;
    @Bind(R.id.splashpic)
    ImageView splashpic;


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        splashView = contentView;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stored on the App instance so setImagewSizeAll and other code can reuse the metrics
        // without measuring again.
        App.getInstance().setDm(dm);
        setImagewSizeAll(splashpic);
        // The flag is set when the launcher resumes a task that is already running. The splash
        // then closes and the existing screens show, instead of the flow starting over.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            Log.d("SplashActivity", "首次打开app，按Home键");
            finish();
        } else {
            startAnimation();
        }

    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    private void startAnimation() {
        //渐变展示启动屏
        start_anima = new AlphaAnimation(0.3f, 1.0f);
        // Fades from 30% to full opacity over 2000 ms; only onAnimationEnd moves the user on, so
        // the splash stays at least this long.
        start_anima.setDuration(2000);
        splashView.startAnimation(start_anima);
        start_anima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.PHONE);
                // Defaults to true, so a device with no stored value is treated as a first run and
                // sent to the guide.
                boolean isFirst = SharedPreferencesUtil.getInstance(mContext).getBoolean(SharedPreferencesUtil.IF_FIRST, true);
                CommitAPI.dataDict(SplashActivity.this, "UNIT", "DISPLAY", new DialogCallback<LzyResponse<Map<String, List<DataDictBean>>>>(SplashActivity.this, false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, List<DataDictBean>>> lzyResponse, Call call, Response response) {
                        List<DataDictBean> list = lzyResponse.data.get("list");
                        // Only the first dictionary entry is used; if the list has no entries, the
                        // unit display setting is not touched.
                        if (!CollectionUtil.isEmpty(list)) {
                            DataDictBean dict = list.get(0);
                            CommonUtil.setUnitDisplay(SplashActivity.this, dict.getDict_value());
                        }
                    }
                });
                if (isFirst) {
                    SharedPreferencesUtil.getInstance(mContext).putBoolean(SharedPreferencesUtil.SPLASH, true);
                    startIntent(GuideActivity.class);
                    // finish removes the splash so that Back from the next screen does not return
                    // here.
                    finish();
                } else {
                    getSwitchBtn(SplashActivity.this, "ADVERTISING_PAGE", "SWITCH");
                }

            }
        });
    }

    /**
     * Stretches the image to the screen width, lets its height follow its content and caps the
     * height at five widths. For a 1080-pixel-wide screen the limit is 1080 by 5400. Measures the
     * display itself when App has no metrics stored.
     */
    void setImagewSizeAll(ImageView testImage) {
        DisplayMetrics dm = App.getInstance().getDm();
        if (dm == null) {
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = testImage.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        testImage.setLayoutParams(lp);
        testImage.setMaxWidth(screenWidth);
        testImage.setMaxHeight(screenWidth * 5);
    }

    /**
     * Opens the advertisement screen only when the first entry of data's list has dict_value "1".
     * A null map, an empty list, any other value or a request error all lead to MainActivity, and
     * each branch finishes the splash.
     */
    void getSwitchBtn(Context context, String code, String key) {
        ActivityAPI.indexpageAvertimeSwitch(context, code, key, new DialogCallback<LzyResponse<Map<String, List<Map<String, String>>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<Map<String, String>>>> mapLzyResponse, Call call, Response response) {
                Map<String, List<Map<String, String>>> map = mapLzyResponse.data;
                if (map != null) {
                    List<Map<String, String>> list = map.get("list");
                    if (list != null && list.size() > 0) {
                        Map<String, String> map1 = list.get(0);
                        String buttontype = map1.get("dict_value");
                        if (buttontype != null && buttontype.equals("1")) {
                            SharedPreferencesUtil.getInstance(mContext).putBoolean(SharedPreferencesUtil.SPLASH, true);
                            startIntent(AdvertisementActivity.class);
                            finish();
                        } else {
                            startIntent(MainActivity.class);
                            finish();
                        }
                    } else {
                        startIntent(MainActivity.class);
                        finish();
                    }
                } else {
                    startIntent(MainActivity.class);
                    finish();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Keeps DialogCallback's own error handling before logging and falling through to
                // the main screen, so a failed switch request does not leave the user on the
                // splash.
                super.onError(call, response, e);
                Logger.d("Test", "返回的失败的信息" + e.getMessage());
                startIntent(MainActivity.class);
                finish();
            }
        });
    }
}
