/*
 * Application subclass that holds process-wide session state and starts third-party SDKs. onCreate
 * registers lifecycle callbacks that count started activities, post AppProcessRunEven foreground
 * and background events on EventBus, and track the last resumed activity. In the TCMS service
 * process it returns early, before the IM and UMeng setup. The overridden init hook starts the
 * trade and Kepler SDKs, publishes the singleton and configures OkGo. The remaining fields (cached
 * UserBean, Taobao login flags, copied text, md5 string, display metrics, position) are shared
 * mutable state reached through getInstance, and setUser also broadcasts an UpdateUserEven.
 */
package com.jq.meihuishidai.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.wxlib.util.SysUtil;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.evenbus.AppProcessRunEven;
import com.jq.meihuishidai.evenbus.UpdateRedBagEven;
import com.jq.meihuishidai.evenbus.UpdateUserEven;
import com.jq.meihuishidai.openim.OpenimInitHelper;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.bravafen.library.activity.BaseApplication;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class App extends BaseApplication {

    /**
     * Set in init and cleared in onDestory; getInstance falls back to constructing a new App while
     * it is null.
     */
    private static App sInstance;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; dropping back to 0
     * marks the switch to background.
     */
    private int mActivityCount;
    public Activity mCurrentActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes from secondary dex files load
        // during the SDK setup that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // registerActivityLifecycleCallbacks exists only from API 14, so older devices skip the
        // callbacks and the counting entirely.
        if (Build.VERSION.SDK_INT >= 14) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    try {
                        // Writes IgnoreBatteryOpt = 1 the first time any activity is created,
                        // detected by the -1 default that getInt returns when the key is absent;
                        // any exception is caught so this step cannot abort activity creation.
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                        if (-1 == (sharedPreferences.getInt("IgnoreBatteryOpt", -1))) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("IgnoreBatteryOpt", 1);
                            // commit writes synchronously on the main thread, so the flag is
                            // stored before the activity continues.
                            editor.commit();

                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    mActivityCount++;
                    // A foreground event is posted when the count reaches 1 or 2. For example, the
                    // first start (0→1) posts true, and a second activity starting before the
                    // first stops (1→2) posts true again, so subscribers can get two events.
                    if (mActivityCount == 1 || mActivityCount == 2) {
                        Logger.d("从后台切换到前台");
                        EventBus.getDefault().post(new AppProcessRunEven(true));
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Holds the last resumed activity. It is cleared when that activity is
                    // destroyed, so it may still point to an activity that is already stopped.
                    mCurrentActivity=activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    mActivityCount--;
                    // Fires only when the last started activity stops. For example, when A opens B
                    // the count goes 1→2, then back to 1 on A's stop, so no background event is
                    // posted.
                    if (mActivityCount == 0) {
                        Logger.d("从前台切换到后台");
                        EventBus.getDefault().post(new AppProcessRunEven(false));
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Clears only when the destroyed activity is the stored one, so destroying an
                    // older activity leaves the current reference intact.
                    if (mCurrentActivity == activity) {
                        mCurrentActivity = null;
                    }
                }
            });
        }
        // The check also registers this Application with SysUtil, so it runs before initYWSDK and
        // UMConfigure, which are reached only outside the TCMS service process.
        if (mustRunFirstInsideApplicationOnCreate()) {
            // TCMS 服务进程中不再初始化 SDK
            return;
        }
        OpenimInitHelper.initYWSDK(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    @Override
    protected void init() {
        MultiDex.install(this);
        initJindong();
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Logger.d("电商SDK初始化 初始化成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.d("电商SDK初始化 初始化失败,错误码=" + code + " / 错误消息=" + msg);
                Toast.makeText(App.this, "初始化失败,错误码=" + code + " / 错误消息=" + msg, Toast.LENGTH_SHORT).show();
            }
        });
        // Until this line runs, getInstance builds its own App rather than returning this one.
        sInstance = this;
        AutoLayoutConifg.getInstance().useDeviceSize();
        UMShareAPI.get(this);
        //必须调用初始化
        OkGo.init(this);

        // An exception from the configuration chain is printed rather than crashing startup. Each
        // timeout is 1 * 60 * 1000 = 60000 ms, one minute for connect, read and write.
        try {
            //以下都不是必须的，根据需要自行选择
            OkGo.getInstance().debug("OkGo", Level.INFO, true)                                    //是否开启调试
                    .setConnectTimeout(1 * 60 * 1000)  //全局的连接超时时间
                    .setReadTimeOut(1 * 60 * 1000)     //全局的读取超时时间
                    .setWriteTimeOut(1 * 60 * 1000)    //全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1L)     //缓存时间
                    .setRetryCount(3)//失败后重试次数
                    .setCookieStore(new PersistentCookieStore());          //cookie持久化存储，如果cookie不过期，则一直有效

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 工程化方法
     * 得到 Application 对象
     */
    public static App getInstance() {
        // Stores and returns a new App when sInstance is null, so the result is never null.
        if (sInstance == null) sInstance = new App();
        return sInstance;
    }

    @Override
    protected void onDestory() {
        // Drops the singleton, so later getInstance calls construct a new App.
        sInstance = null;
    }

    @Override
    protected boolean isDebugModel() {
        return true;
    }

    /**
     * 清除用户缓存
     */
    public void clearUserCache() {

    }

    public String getMd5String() {
        return md5String;
    }

    public void setMd5String(String md5String) {
        this.md5String = md5String;
    }

    /**
     * copytext starts as an empty string rather than null, so getCopytext returns "" until
     * setCopytext is called.
     */
    boolean isCopy = false;
    String copytext = "";


    public UserBean userBean;

    /**
     * Loads the user from SharedPreferencesUtil under USER_INFO on first access and caches it;
     * after clear() nulls userBean, the next call reloads it from preferences.
     */
    public UserBean getUser_2() {
        if (userBean == null) {
            userBean = SharedPreferencesUtil.getInstance(this).getUser(SharedPreferencesUtil.USER_INFO);
        }
        return userBean;
    }


    /**
     * Replaces only the in-memory user, with no preferences write here, and posts an
     * UpdateUserEven carrying the new value, which may be null.
     */
    public void setUser(UserBean userBean) {
        this.userBean = userBean;
        UpdateUserEven updateUserEven = new UpdateUserEven(this.userBean);
        EventBus.getDefault().post(updateUserEven);

    }

    public boolean isLoginTaobao() {
        return isLoginTaobao;
    }

    public void setLoginTaobao(boolean loginTaobao) {
        isLoginTaobao = loginTaobao;
    }

    public boolean isLoginTaobao = false;


    public boolean isLoginTaobaoqudao() {
        return isLoginTaobaoqudao;
    }

    public void setLoginTaobaoqudao(boolean loginTaobaoqudao) {
        isLoginTaobaoqudao = loginTaobaoqudao;
    }

    public boolean isLoginTaobaoqudao = false;


    /**
     * Resets both Taobao flags and drops the cached user; stored preferences are untouched, so
     * getUser_2 repopulates from storage.
     */
    public void clear() {
        setLoginTaobao(false);
        setLoginTaobaoqudao(false);
        isLoginTaobao = false;
        isLoginTaobaoqudao = false;
        userBean = null;
    }

    public String md5String = null;

    public boolean isCopy() {
        return isCopy;
    }

    public void setCopy(boolean copy) {
        isCopy = copy;
    }

    public String getCopytext() {
        return copytext;
    }

    public void setCopytext(String copytext) {
        this.copytext = copytext;
    }

    /**
     * Registers this Application with SysUtil, then reports whether the current process is the
     * TCMS service process.
     */
    private boolean mustRunFirstInsideApplicationOnCreate() {
        SysUtil.setApplication(this);
        if (SysUtil.isTCMSServiceProcess(getInstance())) {
            return true;
        }
        return false;
    }

    public DisplayMetrics getDm() {
        return dm;
    }

    public void setDm(DisplayMetrics dm) {
        this.dm = dm;
    }

    /**
     * Stays null until setDm is called; nothing in this class fills it from the display.
     */
    DisplayMetrics dm;

    {
        // Instance initializer: it runs during construction, before attachBaseContext, so share
        // platform keys reach PlatformConfig for every App instance, including ones created by
        // getInstance.
        PlatformConfig.setWeixin("WEIXIN_APP_ID_PLACEHOLDER", "WEIXIN_APP_SECRET_PLACEHOLDER");
        //微信 appid appsecret
        PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER", "QQ_APP_KEY_PLACEHOLDER");
        // QQ和Qzone appid appkey
    }


    /**
     * Starts the Kepler SDK asynchronously with its app key and secret; both callbacks are empty,
     * so the outcome is not acted on.
     */
    void initJindong() {
        String jindngappkey = "JD_APP_KEY_PLACEHOLDER";
        String jindongscrete = "JD_APP_SECRET_PLACEHOLDER";
        KeplerApiManager.asyncInitSdk(this, jindngappkey, jindongscrete, new AsyncInitListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * Receives UpdateRedBagEven on the main thread and takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedBagEven(UpdateRedBagEven redBagEven)
    {

    }

    public LatLng getMyposition() {
        return myposition;
    }

    public void setMyposition(LatLng myposition) {
        this.myposition = myposition;
    }

    /**
     * Null until setMyposition is called.
     */
    public LatLng myposition=null;
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_UI_HIDDEN)Glide.get(this).clearMemory();
        Glide.get(this).trimMemory(level);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Empties Glide's memory cache outright under system-wide low memory.
        Glide.get(this).clearMemory();
    }


}
