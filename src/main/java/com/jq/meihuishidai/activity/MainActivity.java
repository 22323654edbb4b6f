/*
 * Hosts the app's five bottom tabs and the app-wide reactions that run while the activity is
 * alive. A RadioGroup drives the tabs: onCheckedChanged sets the status-bar mode and calls
 * replaceView, which creates each tab fragment once, hides the previous one and shows the new one.
 * On each resume, getData refreshes the logged-in user's data and caches server settings (sign
 * rules, names, share links, member icons) through SharedPreferencesUtil. After the app comes to
 * the foreground, the clipboard text is checked against those rules and may lead to a product
 * search and a share dialog. EventBus subscribers, registered in initView and unregistered in
 * onDestroy, handle pushes, unread counts, re-login and search results.
 */
package com.jq.meihuishidai.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.fragment.BrandIndexFragment;
import com.jq.meihuishidai.activity.fragment.CatogeryFragement;
import com.jq.meihuishidai.activity.fragment.IndexFragment;
import com.jq.meihuishidai.activity.fragment.MyNewFragment;
import com.jq.meihuishidai.activity.fragment.NoticeDialogFragment;
import com.jq.meihuishidai.activity.fragment.SendToFriendsCircleFragment;
import com.jq.meihuishidai.activity.fragment.ToastDialogFragment;
import com.jq.meihuishidai.activity.fragment.search.ProductSearchResultActivity;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.api.OrderAPI;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.NoticeBean;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.PushBean;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.AppGuideEven;
import com.jq.meihuishidai.evenbus.AppProcessRunEven;
import com.jq.meihuishidai.evenbus.GuideIntegralEven;
import com.jq.meihuishidai.evenbus.JoinExemptionEven;
import com.jq.meihuishidai.evenbus.ProductSuperSearchResultEven;
import com.jq.meihuishidai.evenbus.RefreshUserUnreadNumEven;
import com.jq.meihuishidai.evenbus.ReloginEven;
import com.jq.meihuishidai.evenbus.UpdateIntegralEven;
import com.jq.meihuishidai.evenbus.UpdatePhoneEven;
import com.jq.meihuishidai.evenbus.UpdateUserUnReadNumEven;
import com.jq.meihuishidai.openim.OpenimLoginHelper;
import com.jq.meihuishidai.receiver.YWNotificationReceiver;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.GrantUtil;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.util.UpdateManager;
import com.jq.meihuishidai.widget.BadgeView;
import com.jq.meihuishidai.widget.CommonConfirmDialog;
import com.jq.meihuishidai.widget.DialogCloseListener;
import com.jq.meihuishidai.widget.ShareProductDialog;
import com.umeng.analytics.MobclickAgent;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.BaseAppManager;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.utils.GsonUtil;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, YWNotificationReceiver.Message {
    /**
     * Tab buttons bound by MainActivity$$ViewBinder; checking any of them calls onCheckedChanged
     * through radioGp.
     */
    @Bind(R.id.seckill_rb)
    public RadioButton seckillRb;
    @Bind(R.id.favorable_rb)
    public RadioButton favorableRb;
    @Bind(R.id.credits_exchange_rb)
    public RadioButton creditsExchangeRb;
    @Bind(R.id.service_rb)
    public RadioButton serviceRb;
    @Bind(R.id.my_rb)
    public RadioButton myRb;
    @Bind(R.id.radio_gp)
    RadioGroup radioGp;


    //RadioGroup最近一次所选中的checkedId
    private int lastCheckedId;

    /**
     * These values are the cases of replaceView: 0 to 4 pick the brand, index, friends-circle,
     * category and my fragments in that order.
     */
    public static final int TAB_SECKILL = 0;//限时秒杀
    public static final int TAB_FAVORABLE = 1;//推荐
    public static final int TAB_CREDITS_EXCHANGE = 2;//转发到朋友圈
    public static final int TAB_SERVICE = 3;//分类
    public static final int TAB_MY = 4;//我的
    /**
     * Tab that onBackPressed returns to when the start tab is not checked: 4 means the My tab, and
     * any other value means the favorable tab. onCheckedChanged resets it to 0 on every tab
     * change.
     */
    public int LAST_FRAGMENT = 0;

    /**
     * Rebuilt on every replaceView call; it is never reused across calls.
     */
    private FragmentTransaction transaction;
    private BrandIndexFragment brandIndexFragment;
    private IndexFragment indexFragment;
    private SendToFriendsCircleFragment friendsCircleFragment;
    private CatogeryFragement catogeryFragement;
    private MyNewFragment myFragment;
    /**
     * Fragment currently shown in R.id.frameLayout; replaceView hides it before showing the next
     * one, and it stays null until the first tab is shown.
     */
    private BaseFragment mFragment = null;


    @Bind(R.id.btn_cs)
    Button serviceBtn;
    @Bind(R.id.btn_my)
    Button myBtn;
    /**
     * Red count badges drawn on serviceBtn and myBtn; both are created hidden in initBadgeView.
     */
    private BadgeView serviceBadgeView;
    private BadgeView myBadgeView;
    /**
     * Last total passed in by updateUnReadMsg.
     */
    private int totalUnread = 0;
    /**
     * Set by getUserUnReadMsgNum before it posts UpdateUserUnReadNumEven; the badge handler reads
     * this field.
     */
    private int userUnreadCount = 0;
    private boolean firstGuideActivity=false;

    /**
     * Category id and position stored by refreshCatogery; replaceView passes them to the category
     * fragment whenever that tab is shown.
     */
    public String catogery = null;
    public int position = 0;


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_main;
    }

    /**
     * Sets the analytics scenario type, asks for any missing runtime permissions, then starts an
     * update check; onRequestPermissionsResult repeats the check once storage access is granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        getPessimission();
        UpdateManager.getInstance(this).checkUpdate();
    }

    /**
     * Collects only the five permissions not yet granted and asks for them in one dialog; when all
     * are already granted, no request is made.
     */
    void getPessimission() {
        ArrayList mPermissionList = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (mPermissionList != null && mPermissionList.size() > 0) {
            String[] permissions = (String[]) mPermissionList.toArray(new String[mPermissionList.size()]);
            // Request code 9 is the case onRequestPermissionsResult handles for this batch.
            ActivityCompat.requestPermissions(this, permissions, 9);
        }
    }

    /**
     * Runs once the views are bound, because it touches radioGp and the badge buttons.
     */
    @Override
    protected void initView(View view) {
        setisTranslucentStatus(false);
        //注册EventBus
        EventBus.getDefault().register(this);
        // The group is cleared before the listener is attached, so clearing does not reach
        // onCheckedChanged.
        radioGp.clearCheck();
        radioGp.setOnCheckedChangeListener(this);
        // Checking the favorable tab after the listener is set fires onCheckedChanged, which loads
        // the first fragment through replaceView.
        favorableRb.setChecked(true);
        initBadgeView();
        // firstGuideActivity comes from the launching intent and defaults to false when the extra
        // is absent.
        firstGuideActivity=getIntent().getBooleanExtra("firstGuideActivity",false);
    }




    /**
     * getData runs on every resume, not just the first. The clipboard check runs only after
     * appProcessRunEven has set isClip, and it is delayed 500 ms on myhander, whose pending
     * callbacks onDestroy removes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
        if (isClip) {
            myhander.postDelayed(new Runnable() {
                @Override
                public void run() {
                    testClip();
                }
            }, 500);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reads the "index" query parameter of the intent's data URI; only the value "1" acts, and it
     * switches to the favorable tab.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Uri uri = getIntent().getData();
        if (uri != null) {
            String index = uri.getQueryParameter("index");
            if (index != null) {
                if (index.equals("1")) {
                    getToOtherFragement(true, TAB_FAVORABLE, favorableRb, 0);
                }
            }
        }
    }

    /**
     * Replacing the stored intent makes getIntent in onRestart and getData see the newest extras
     * and URI.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Refreshes user state and cached server settings on each resume. The user calls run only when
     * a token is stored and the "reload" extra is true, which is its default. The four
     * configuration fetches at the end run whether or not anyone is logged in.
     */
    private void getData() {
        boolean reload = getIntent().getBooleanExtra("reload", true);
        boolean activityGuide=getIntent().getBooleanExtra("activityGuide",false);
        String firstLogin = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.FIRST_LOGIN, "0");
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        if (!TextUtils.isEmpty(uid)) {
            if(reload){
                UserAPI.userEnvironment(this, new DialogCallback<LzyResponse<Map<String,Object>>>(this,false){
                    @Override
                    public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {

                    }
                });

                // With the "activityGuide" extra, the user info is fetched and then the My tab is
                // opened. Both guide extras are cleared so that a later resume takes the ordinary
                // path.
                if(activityGuide){
                    UserAPI.info(this,new DialogCallback<LzyResponse<UserBean>>(this){

                        @Override
                        public void onSuccess(LzyResponse<UserBean> userBeanLzyResponse, Call call, Response response) {
                            SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(userBeanLzyResponse.data));
                            App.getInstance().setUser(userBeanLzyResponse.data);
                            // Clearing the extras on the current intent stops the next onResume
                            // from switching to the My tab again.
                            firstGuideActivity=false;
                            getIntent().putExtra("firstGuideActivity",false);
                            getIntent().putExtra("activityGuide",false);
                            myRb.setChecked(true);
                        }
                    });
                }else{
                    // Ordinary path: the user info is cached silently and appGuide may pop up the
                    // latest unread notice.
                    UserAPI.info(this, new DialogCallback<LzyResponse<UserBean>>(this,false) {
                        @Override
                        public void onSuccess(LzyResponse<UserBean> userBeanLzyResponse, Call call, Response response) {
                            SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(userBeanLzyResponse.data));
                            App.getInstance().setUser(userBeanLzyResponse.data);
                        }
                    });
                    appGuide();
                }
                getUserUnReadMsgNum();
                // FIRST_LOGIN "1" triggers the welcome call once; its success stores "0", so later
                // resumes skip it.
                if ("1".equals(firstLogin)) {
                    UserAPI.userWelcome(this, new DialogCallback<LzyResponse<Map<String,String>>>(this,false) {
                        @Override
                        public void onSuccess(LzyResponse<Map<String,String>> mapLzyResponse, Call call, Response response) {
                            SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.FIRST_LOGIN, "0");
                        }
                    });
                }
            }
        }

        getNewTklRule(this);//商品解析口令替换后的规则
        getMbName();//获取商品名称和值
        getShareLink( this);//用户海报和商品分享的链接。
        getVipPic(this);//获取所有会员的图标
    }
    /**
     * Requests the notice list and looks only at its first entry; when that entry's read_flag is
     * "0" (unread), its detail is opened through openNoticeDialog. An empty list shows nothing.
     */
    private void appGuide(){
        CommitAPI.noticeList(this, 0, 1, new DialogCallback<LzyResponse<Map<String,List<NoticeBean>>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String,List<NoticeBean>>> lzyResponse, Call call, Response response) {
                List<NoticeBean> beanList=lzyResponse.data.get("list");
                if(!CollectionUtil.isEmpty(beanList)){
                    if("0".equals(beanList.get(0).read_flag)){//未读
                        openNoticeDialog(beanList.get(0).blbl_id);
                    }
                }
            }
        });
        // Runs right after the request is sent, without waiting for its result.
        GrantUtil.checkNotification();//检查是否开启了通知功能
       if (SharedPreferencesUtil.getInstance(mContext).getBoolean(SharedPreferencesUtil.SPLASH, false)){
        }
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Central tab switch: each case sets the status-bar mode and shows the matching fragment
     * through replaceView. Every case also resets LAST_FRAGMENT to 0.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // lastCheckedId tracks every selection except the service tab; clearCheck passes -1 here,
        // which is stored as well.
        if (checkedId != R.id.service_rb) {
            lastCheckedId = checkedId;
        }
        switch (checkedId) {
            case R.id.seckill_rb:
                LAST_FRAGMENT = 0;
                setFullWindow(true);
                replaceView(TAB_SECKILL);
                break;
            case R.id.favorable_rb:
                LAST_FRAGMENT = 0;
                setFullWindow(true);
                replaceView(TAB_FAVORABLE);
                break;
            // The friends-circle tab also posts UpdateIntegralEven so that subscribers refresh the
            // points figures.
            case R.id.credits_exchange_rb://转发到朋友圈
                LAST_FRAGMENT = 0;
                setFullWindow(false);
                StatusBarUtil.setStatusBarMode(this, true, R.color.white);
                replaceView(TAB_CREDITS_EXCHANGE);
                EventBus.getDefault().post(new UpdateIntegralEven());
                break;
            case R.id.service_rb:
                LAST_FRAGMENT = 0;
                setFullWindow(false);
                StatusBarUtil.setStatusBarMode(this, true, R.color.white);
                replaceView(TAB_SERVICE);
                break;
            // The My tab needs a stored token. Without one, the favorable tab is re-checked, which
            // fires this method again for that tab, and the login page is started.
            case R.id.my_rb:
                String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
                if (!TextUtils.isEmpty(uid)) {
                    LAST_FRAGMENT = 0;
                    setFullWindow(true);
                    replaceView(TAB_MY);
                } else {
                    favorableRb.setChecked(true);
                    Intent intent = new Intent(MainActivity.this, LoginFirstPageAcitivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * true lets the layout run under a transparent status bar; false keeps the layout below a
     * status bar coloured colorPrimary. Below Android 5.0 neither branch changes anything.
     */
    void setFullWindow(boolean flag) {
        if (flag) {
            // Android 5.0以上全屏显示透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }


    /**
     * Each fragment is created and added to R.id.frameLayout only on its first use; later calls
     * just hide the current fragment and show the cached one, so fragment state survives tab
     * switches.
     */
    private synchronized void replaceView(int currItem) {
        transaction = getSupportFragmentManager().beginTransaction();
        // On the very first call nothing is shown yet, so there is nothing to hide.
        if (mFragment != null) {
            transaction.hide(mFragment);
        }
        switch (currItem) {
            case 0:
                if (brandIndexFragment == null) {
                    brandIndexFragment = new BrandIndexFragment();
                    transaction.add(R.id.frameLayout, brandIndexFragment);
                }
                mFragment = brandIndexFragment;
                break;
            case 1:
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    transaction.add(R.id.frameLayout, indexFragment);
                }
                mFragment = indexFragment;
                break;
            case 2:
                if (friendsCircleFragment == null) {
                    friendsCircleFragment = new SendToFriendsCircleFragment();
                    transaction.add(R.id.frameLayout, friendsCircleFragment);
                }
                mFragment = friendsCircleFragment;
                break;
            case 3:
                if (catogeryFragement == null) {
                    catogeryFragement = new CatogeryFragement();
                    transaction.add(R.id.frameLayout, catogeryFragement);
                }
                mFragment = catogeryFragement;
                break;

            case 4:
                if (myFragment == null) {
                    myFragment = new MyNewFragment();
                    transaction.add(R.id.frameLayout, myFragment);
                }
                mFragment = myFragment;
                break;

        }
        transaction.show(mFragment);
        // commitAllowingStateLoss lets a switch go through even after the activity has saved its
        // state, for example when a push or deep link arrives late.
        transaction.commitAllowingStateLoss();
        // The category fragment is refreshed on every visit to its tab, using the values last
        // stored by refreshCatogery (null and 0 until then).
        if (currItem == TAB_SERVICE) {
            catogeryFragement.refreshData(catogery, position);
        }

    }

    /**
     * Shows tabId in a full window and then marks choose as checked in the group. Checking fires
     * onCheckedChanged, which shows the tab again and resets LAST_FRAGMENT to 0.
     */
    public void getToOtherFragement(boolean isFull, int tabId, RadioButton choose, int lastfragment) {
        setFullWindow(true);
        replaceView(tabId);
        // clearCheck makes sure that checking choose counts as a change even when choose is
        // already checked.
        radioGp.clearCheck();
        radioGp.setOnCheckedChangeListener(this);
        choose.setChecked(true);
        // Assigned after setChecked, because the listener fired by setChecked has just reset it to
        // 0; set earlier, lastfragment would be lost.
        LAST_FRAGMENT = lastfragment;
    }

    private long mLastClickBackTime = 0;

    /**
     * On the favorable tab, two presses within 2000 ms leave the app and a single press only shows
     * a toast. On any other tab, Back returns to the My tab when LAST_FRAGMENT is 4, and to the
     * favorable tab otherwise.
     */
    @Override
    public void onBackPressed() {
        if (favorableRb.isChecked()) {

            long nowTime = System.currentTimeMillis();
            // For example, a press at 10000 ms after one at 8500 ms gives a gap of 1500 < 2000, so
            // the app exits. A press at 12500 ms after one at 10000 ms gives a gap of 2500, so
            // only the toast shows.
            if (nowTime - mLastClickBackTime < 2000) {
                super.onBackPressed();
                App.getInstance().exitApplication();
            } else {
                ToastUtils.showShortToast(this, "再按一次退出应用");
            }
            // The time is stored on both branches, so each press starts a new 2-second window.
            mLastClickBackTime = nowTime;
        } else {
            if (LAST_FRAGMENT == 4) {
                getToOtherFragement(true, TAB_MY, myRb, 0);
            } else {
                getToOtherFragement(true, TAB_FAVORABLE, favorableRb, 0);
            }
        }
    }

    /**
     * Only stores the values; they reach the category fragment the next time replaceView shows
     * TAB_SERVICE.
     */
    public void refreshCatogery(String cid, int position) {
        this.catogery = cid;
        this.position = position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending testClip runs so that none fires after the activity is gone.
        myhander.removeCallbacksAndMessages(null);
    }




    /**
     * Push topic 3 asks for confirmation in a dialog on the current top activity; topic 5 opens a
     * notice by its id; other topics are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushDialog(final PushBean push) {
        if (push != null) {
            switch (push.topic) {
                case 3://显示分享赠送积分
                    final Activity topActivity = App.getInstance().mCurrentActivity;
                    // When no activity is on top, no dialog is shown and the push is dropped.
                    if (topActivity != null) {
                        final CommonConfirmDialog dialog = new CommonConfirmDialog(topActivity, push.content.message, new DialogCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean isPositive) {
                                if (isPositive) {
                                    // The confirm request is sent only when CommonUtil.checkPhone
                                    // passes; the dialog's negative button sends nothing.
                                    if (CommonUtil.checkPhone()) {//验证绑定手机
                                        UserAPI.presentConfirm("confirm", push.content.id, 1, new DialogCallback<LzyResponse<Map<String,Object>>>(MainActivity.this.mContext) {
                                            @Override
                                            public void onSuccess(LzyResponse<Map<String,Object>> lzyResponse, Call call, Response response) {
                                                if(CommonUtil.isCashDisplay()){
                                                    ToastUtils.showShortToast(MainActivity.this.mContext,"操作成功");
                                                }else {
                                                    ToastUtils.showShortToast(MainActivity.this.mContext, "赠送积分成功");
                                                }
                                                // After success, the points figures and the unread
                                                // count are refreshed; RefreshUserUnreadNum in this
                                                // class fetches the count again.
                                                EventBus.getDefault().post(new UpdateIntegralEven());
                                                EventBus.getDefault().post(new RefreshUserUnreadNumEven());
                                            }
                                        });
                                    }
                                }
                            }
                        });
                        dialog.show();
                        // The positive button's label is set after show(), and its wording depends
                        // on CommonUtil.isCashDisplay.
                        if(CommonUtil.isCashDisplay ()){
                            dialog.setPositiveName("确认");
                        }else{
                            dialog.setPositiveName("确认赠送");
                        }
                        dialog.setCanceledOnTouchOutside(true);
                        break;
                    }
                    break;
                case 5:
                    if(push!=null&&push.content!=null){
                            openNoticeDialog(push.content.id);
                    }
                    break;
            }
        }
    }


    /**
     * Registers the unread-message receiver only when OpenimLoginHelper has none yet. Any
     * exception is logged and the activity carries on.
     */
    private void registerYWReceiver() {
        try {
            YWNotificationReceiver receiver = OpenimLoginHelper.getInstance().getYwReceiver();
            if (receiver == null) {
                receiver = OpenimLoginHelper.getInstance().initYWReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.taobaoke.broadcast.YWUnreadMessage");
                registerReceiver(receiver, intentFilter);
                // With this activity set as the receiver's Message listener, broadcasts reach
                // updateUnReadMsg.
                receiver.setMessage(this);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Both badges share the same position, colours, text size and margin, and start hidden until a
     * count above zero arrives.
     */
    private void initBadgeView() {
        serviceBadgeView = new BadgeView(this, serviceBtn);
        serviceBadgeView.setBadgePosition(2);
        serviceBadgeView.setTextColor(Color.WHITE);
        serviceBadgeView.setBadgeBackgroundColor(Color.RED);
        serviceBadgeView.setTextSize(10);
        serviceBadgeView.setBadgeMargin(22, 4);
        serviceBadgeView.hide();


        myBadgeView = new BadgeView(this, myBtn);
        myBadgeView.setBadgePosition(2);
        myBadgeView.setTextColor(Color.WHITE);
        myBadgeView.setBadgeBackgroundColor(Color.RED);
        myBadgeView.setTextSize(10);
        myBadgeView.setBadgeMargin(22, 4);
        myBadgeView.hide();

    }

    /**
     * Callback from the receiver registered in registerYWReceiver. A count of 0 or less hides the
     * service badge, 1 to 99 is shown as the number, and 100 or more is shown as "99+"; for
     * example 150 shows "99+".
     */
    @Override
    public void updateUnReadMsg(int totalUnread) {
        this.totalUnread = totalUnread;
        if (totalUnread > 0) {
            if (totalUnread < 100) {
                serviceBadgeView.setText(totalUnread + "");
            } else {
                serviceBadgeView.setText("99+");
            }
            serviceBadgeView.show();
        } else {
            serviceBadgeView.setText("");
            serviceBadgeView.hide();
        }
    }
    /**
     * One dialog fragment is reused for all notices and is created on the first call.
     */
    private NoticeDialogFragment noticeDialogFragment;
    private void openNoticeDialog(final String noticeId){
        if (noticeId != null) {
            // A reused dialog that is still showing is dismissed first, so a new notice replaces
            // the old one instead of stacking on it.
            if(noticeDialogFragment!=null){
                if(noticeDialogFragment.getDialog()!=null&&noticeDialogFragment.getDialog().isShowing()){
                    noticeDialogFragment.dismiss();
                }
            }else{
                noticeDialogFragment = new NoticeDialogFragment();
            }
            // The detail is fetched before showing. The dialog is shown on the current top
            // activity, which may not be this one, and only when the response carries a notice.
            CommitAPI.noticeDetail(this,String.valueOf(noticeId),new DialogCallback<LzyResponse<NoticeBean>>(this,false) {
                @Override
                public void onSuccess(LzyResponse<NoticeBean> lzyResponse, Call call, Response response) {
                    NoticeBean noticeBean=lzyResponse.data;
                    if(noticeBean!=null){
                        noticeDialogFragment.noticeBean=noticeBean;
                        noticeDialogFragment.show(App.getInstance().mCurrentActivity.getFragmentManager(), NoticeDialogFragment.TAG);
                    }
                }
            });
        }
    }

    /**
     * Parses "count" through Double because the value may arrive as a number such as 3.0, which
     * gives 3. A missing or unparsable value leaves the count at 0. The count is stored before the
     * event is posted so that UpdateUserUnReadNum reads the new value.
     */
    private void getUserUnReadMsgNum() {
        UserAPI.messageUnreadNum(this, new DialogCallback<LzyResponse<Map<String,Object>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String,Object>> mapLzyResponse, Call call, Response response) {
                Object countObj = mapLzyResponse.data.get("count");
                int count = 0;
                if (countObj != null) {
                    try {
                        count = Double.valueOf(String.valueOf(countObj)).intValue();
                    } catch (Exception e) {
                    }
                }
                userUnreadCount = count;
                EventBus.getDefault().post(new UpdateUserUnReadNumEven(count));
            }
        });
    }

    /**
     * Posted, for example, after a gift is confirmed in pushDialog; it fetches the unread count
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserUnreadNum(RefreshUserUnreadNumEven refreshUserUnreadNumEven) {
        getUserUnReadMsgNum();
    }

    /**
     * Badge rule for the My button: 0 hides it, 1 to 99 shows the number, and 100 or more shows
     * "99+". The value comes from the userUnreadCount field, not from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserUnReadNum(UpdateUserUnReadNumEven updateUserUnReadNumEven) {
        if (updateUserUnReadNumEven != null) {
            if (userUnreadCount > 0) {
                if (userUnreadCount < 100) {
                    myBadgeView.setText(userUnreadCount + "");
                } else {
                    myBadgeView.setText("99+");
                }
                myBadgeView.show();
            } else {
                myBadgeView.setText("");
                myBadgeView.hide();
            }
        }
    }

    /**
     * Checking the button fires onCheckedChanged, which shows the friends-circle tab and posts
     * UpdateIntegralEven.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toCreditsExchange(GuideIntegralEven guideIntegralEven) {
        creditsExchangeRb.setChecked(true);
    }


    /**
     * Only caches the new phone number; nothing on screen changes here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePhone(UpdatePhoneEven even) {
        SharedPreferencesUtil.getInstance(this).putString(SharedPreferencesUtil.PHONE, even.getMsg());
    }


    /**
     * Lets other screens run the same notice check that getData runs on resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appGuideEven(AppGuideEven even) {
        appGuide();
    }

    /**
     * RELOGIN_LOCK lets only the first of several re-login events act. The lock is set before the
     * stored token is cleared and the login page is opened. Nothing in this class clears the lock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoginEven(ReloginEven even) {
        if (!SharedPreferencesUtil.getInstance(mContext).getBoolean(SharedPreferencesUtil.RELOGIN_LOCK, false)) {
            SharedPreferencesUtil.getInstance(mContext).putBoolean(SharedPreferencesUtil.RELOGIN_LOCK, true);
            Activity topActivity = App.getInstance().mCurrentActivity;
            SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.TOKEN, "");
            BaseAppManager.getInstance().clear();
            OpenimLoginHelper.getInstance().loginOutIm();
            // The login page is started from the top activity, since this activity finishes right
            // after.
            Intent intent = new Intent(topActivity, LoginFirstPageAcitivity.class);
            intent.putExtra("reLogin", true);
            topActivity.startActivity(intent);
            this.finish();
        }
    }

    /**
     * Set by appProcessRunEven and consumed by the next onResume, which schedules testClip.
     */
    boolean isClip = false;
    Handler myhander = new Handler();

    /**
     * isClip is reset first, so each foreground event leads to at most one clipboard check. When
     * App.isCopy() is set, text equal to App's stored copy text is skipped; otherwise any
     * non-empty clipboard text goes on to getTklRule.
     */
    void testClip() {
        isClip = false;
        String text = CommonUtil.getTextFromClip(this);
        if (App.getInstance().isCopy()) {
            if (text != null && !text.equals("") && !text.equals(App.getInstance().getCopytext())) {
                getTklRule(text);
            }
        } else {
            if (text != null && !text.equals("")) {
                getTklRule(text);
            }
        }
    }



    /**
     * Only the foreground state arms the clipboard check; the background state leaves isClip as it
     * is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appProcessRunEven(AppProcessRunEven even) {
        if (even.isForeground()) {//前台运行，则判断口令
            isClip = true;
        }
    }

    /**
     * Searches the first page for the text and, when results come back, opens ShareProductDialog
     * on the current top activity. An empty text sends no request, and errors are ignored
     * silently.
     */
    void getProductForTkl(final String text) {
        if (StringUtils.isEmpty(text)) {

        } else {
            ProductAPI.getProductSearchList(this, 1, "1", text, new DialogCallback<LzyPageResponse<Map<String, List<ProductBean>>>>(MainActivity.this,false) {

                @Override
                public void onSuccess(LzyPageResponse<Map<String, List<ProductBean>>> mapLzyPageResponse, okhttp3.Call call, Response response) {
                    List<ProductBean> list = mapLzyPageResponse.data.get("list");
                    if (!CollectionUtil.isEmpty(list)) {
                        ShareProductDialog dialog = new ShareProductDialog(App.getInstance().mCurrentActivity, list, text, "1");
                        dialog.show();
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Response response, Exception e) {

                }
            });

        }

    }
    /**
     * Opens the search result screen from the current top activity, passing the list and the
     * optional keyword and type extras. The list is cast to Serializable, so it must implement
     * that interface for the cast to succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productSuperSearchResultEven(ProductSuperSearchResultEven even) {

        Intent intent = new Intent(App.getInstance().mCurrentActivity, ProductSearchResultActivity.class);
        intent.putExtra("list", (Serializable) even.getList());//推荐列表
        if (even.getKw() != null) {
            intent.putExtra("kw", even.getKw());//关键字
        }
        if (even.getType() != null) {
            intent.putExtra("type", even.getType());
        }
        // Clears the clipboard through CommonUtil before the search screen starts.
        CommonUtil.clearClip(this);
        startActivity(intent);
    }
    /**
     * Forwards the contact id and code to OrderAPI; the response is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinExemptionEven(JoinExemptionEven even) {
        OrderAPI.joinOrderExemption(this, even.getContactId(), even.getCode(), new DialogCallback<LzyResponse<Map<String,Object>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String,Object>> mapLzyResponse, Call call, Response response) {

            }
        });
    }


    /**
     * Shows ToastDialogFragment and then sets SPLASH to false in SharedPreferencesUtil.
     */
    private void ToastDialog() {
        ToastDialogFragment toastDialogFragment = new ToastDialogFragment();
                toastDialogFragment.show(getFragmentManager(),"");
        SharedPreferencesUtil.getInstance(mContext).putBoolean(SharedPreferencesUtil.SPLASH, false);
    }

    /**
     * For request code 9, permissions are matched by name, because the array holds only the
     * permissions that were missing. For example, with CAMERA and WRITE_EXTERNAL_STORAGE missing,
     * the write result is at index 1. The update check is retried only when write access is
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 9://WRITE_EXTERNAL_STORAGE
                if (permissions.length > 0 && grantResults.length > 0) {
                    for (int i = 0, len = permissions.length; i < len; i++) {
                        if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                UpdateManager.getInstance(MainActivity.this).checkUpdate();
                            }
                        }

                    }
                }
                break;

            // Request code 5 checks only the first result.
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UpdateManager.getInstance(MainActivity.this).checkUpdate();
                }
        }
    }




    /**
     * Searches when the text contains "http", matches a sign rule, or is not numeric. Only numeric
     * text without "http" that matches no rule is skipped; for example "12345" is dropped and
     * "abc" is searched. Null or empty text does nothing.
     */
    void isToastProductDialog(String text, List<String> signs) {
        if (text == null || text.equals("")) {
        } else {
            boolean cantain = false;
            if (text.contains("http")) {
                cantain = true;
            }
            if (!cantain && isTklRule(signs, text)) {
                cantain = true;
            }
            if (!cantain && !CommonUtil.isNum(text)) {
                cantain = true;
            }
            if (cantain) {
                getProductForTkl(text);
            }
        }
    }

    /**
     * Fallback check used when no sign rules are stored. Each pattern needs the whole text to
     * contain at least two of the same symbol, or the two listed phrases in that order. [\S\s]*
     * matches any characters, including line breaks, so the symbols can be anywhere. For example
     * "a€b€c" matches, while "€5" does not, because it has only one €.
     */
    boolean isTKL(String text) {

        String v1 = "[\\S\\s]*€[\\S\\s]*€[\\S\\s]*";
        String v2 = "[\\S\\s]*￥[\\S\\s]*￥[\\S\\s]*";
        String v3 = "[\\S\\s]*₤[\\S\\s]*₤[\\S\\s]*";
        String v4 = "[\\S\\s]*¢[\\S\\s]*¢[\\S\\s]*";
        String v5 = "[\\S\\s]*₰[\\S\\s]*₰[\\S\\s]*";
        String v6 = "[\\S\\s]*₴[\\S\\s]*₴[\\S\\s]*";
        String v7 = "[\\S\\s]*《[\\S\\s]*《[\\S\\s]*";
        String v8 = "[\\S\\s]*》[\\S\\s]*》[\\S\\s]*";
        String v9 = "[\\S\\s]*¥[\\S\\s]*¥[\\S\\s]*";
        // The dollar sign is escaped because it is a regex anchor when unescaped.
        String v10 = "[\\S\\s]*\\$[\\S\\s]*\\$[\\S\\s]*";
        String v11 = "[\\S\\s]*这段描述[\\S\\s]*后到[\\S\\s]*";

        // All eleven patterns are tried without stopping early; any single match makes the result
        // true.
        boolean cantain = false;
        if (Pattern.matches(v1, text)) {
            cantain = true;
        }
        if (Pattern.matches(v2, text)) {
            cantain = true;
        }
        if (Pattern.matches(v3, text)) {
            cantain = true;
        }
        if (Pattern.matches(v4, text)) {
            cantain = true;
        }
        if (Pattern.matches(v5, text)) {
            cantain = true;
        }
        if (Pattern.matches(v6, text)) {
            cantain = true;
        }
        if (Pattern.matches(v7, text)) {
            cantain = true;
        }
        if (Pattern.matches(v8, text)) {
            cantain = true;
        }
        if (Pattern.matches(v9, text)) {
            cantain = true;
        }
        if (Pattern.matches(v10, text)) {
            cantain = true;
        }
        if (Pattern.matches(v11, text)) {
            cantain = true;
        }

        return cantain;
    }

    /**
     * Reads the rule list that getNewTklRule stored; before the first successful fetch it may be
     * empty, and then isTklRule falls back to isTKL.
     */
    void getTklRule(final String text) {
        final List<String> signs = SharedPreferencesUtil.getInstance(mContext).getDataList(SharedPreferencesUtil.TKL_LIST);
        isToastProductDialog(text, signs);
    }

    /**
     * Returns true at the first stored rule that matches the whole text. A null or empty list uses
     * the built-in isTKL patterns instead.
     */
    boolean isTklRule(List<String> list, String text) {
        boolean cantain = false;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (Pattern.matches(list.get(i), text)) {
                    cantain = true;
                    break;
                }
            }
        } else {
            cantain = isTKL(text);
        }

        return cantain;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Calls onStop directly, outside the lifecycle, which here only runs the superclass method.
     */
    public void stop() {
        onStop();
    }


    /**
     * Turns each server "sign" into a regex that needs two occurrences of that sign, and replaces
     * the stored TKL_LIST with the result.
     */
    void getNewTklRule(Context context) {
        ProductAPI.getTklRules(context, new DialogCallback<LzyResponse<Map<String,List<Map<String,String>>>>>(MainActivity.this,false) {

            @Override
            public void onSuccess(LzyResponse<Map<String,List<Map<String,String>>>> mapLzyResponse, Call call, Response response) {
                List<Map<String,String>> tkllist = mapLzyResponse.data.get("tkl_sign_vo_list");
                List<String> signs = new ArrayList<>();
                if (tkllist != null && tkllist.size() > 0) {
                    for (int i = 0; i < tkllist.size(); i++) {
                        Map<String,String> map = tkllist.get(i);
                        String sign = map.get("sign");
                        // The backslash makes a punctuation sign literal; for "$" the rule is
                        // [\S\s]*\$[\S\s]*\$[\S\s]*, which matches any text containing two dollar
                        // signs.
                        String rule = "[\\S\\s]*\\" + sign + "[\\S\\s]*\\" + sign + "[\\S\\s]*";
                        signs.add(rule);
                    }
                }
                // The old list is cleared first, so a response with no signs leaves an empty list
                // and isTklRule uses isTKL.
                SharedPreferencesUtil.getInstance(mContext).clearDataList(SharedPreferencesUtil.TKL_LIST);
                SharedPreferencesUtil.getInstance(mContext).setDataList(SharedPreferencesUtil.TKL_LIST, signs);
            }

            @Override
            public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }


    /**
     * The response must hold at least two entries: the first entry's "name" is stored as MB_NAME
     * and the second entry's "name" as MB_COMPANY_NAME.
     */
    void getMbName() {
        MBproductAPI.getMbName(this, new DialogCallback<LzyResponse<List<Map<String,String>>>>(MainActivity.this,false) {
            @Override
            public void onSuccess(final LzyResponse<List<Map<String,String>>> TAOBAOResLogin, final Call call, final Response response) {
                List<Map<String,String>> maps = TAOBAOResLogin.data;
                Map<String,String> map = maps.get(0);
                Map<String,String> companyMap = maps.get(1);
                String name = map.get("name");
                SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.MB_NAME, name);
                String sname = companyMap.get("name");
                SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.MB_COMPANY_NAME, sname);
            }

            @Override
            public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Stores a link for each entry by type: "0" goes to SHAR_PRODUCT_LINK and "1" to
     * SHAR_USER_POSTER. Other types are skipped, and a later entry of the same type overwrites an
     * earlier one.
     */
    void getShareLink(Object context) {
        MBproductAPI.getShareLinkUrl(context, new DialogCallback<LzyResponse<List<Map<String,String>>>>(MainActivity.this,false) {
            @Override
            public void onSuccess(final LzyResponse<List<Map<String,String>>> TAOBAOResLogin, final Call call, final Response response) {
                List<Map<String,String>> linklist = TAOBAOResLogin.data;
                if (linklist != null && linklist.size() > 0) {
                    for (int i = 0; i < linklist.size(); i++) {
                        Map<String,String> map = linklist.get(i);
                        String type = map.get("type");
                        String linkurl = map.get("link");
                        if (type != null && type.equals("0")) {
                            SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.SHAR_PRODUCT_LINK, linkurl);
                        } else if (type != null && type.equals("1")) {
                            SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.SHAR_USER_POSTER, linkurl);
                        }
                    }
                }

            }

            @Override
            public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);

            }
        });

    }

    /**
     * Stores each member icon value by dictKey: "3" goes to UPDATE_VIP, "2" to COPART_VIP, "1" to
     * SUPER_VIP and "0" to ORDEN_VIP. Other keys, and entries without a key, are ignored.
     */
    void  getVipPic(Context context){
        UserAPI.getVipPic(context, new DialogCallback<LzyResponse<List<Map<String,String>>>>(MainActivity.this,false){
            @Override
            public void onSuccess(final LzyResponse<List<Map<String,String >>> lzyResponse, final Call call, final Response response) {
                List<Map<String,String >> list = lzyResponse.data;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        Map<String,String > map = list.get(i);
                        String  dictKey = map.get("dictKey");
                        String  dictValue = map.get("dictValue");
                        if (dictKey != null && dictKey.equals("3")) {
                            SharedPreferencesUtil.getInstance(context).putString(SharedPreferencesUtil.UPDATE_VIP,dictValue);
                        }
                        else if (dictKey != null && dictKey.equals("2")) {
                            SharedPreferencesUtil.getInstance(context).putString(SharedPreferencesUtil.COPART_VIP,dictValue);
                        }
                        else if (dictKey != null && dictKey.equals("1")) {
                            SharedPreferencesUtil.getInstance(context).putString(SharedPreferencesUtil.SUPER_VIP,dictValue);
                        }
                        else if (dictKey != null && dictKey.equals("0")) {
                            SharedPreferencesUtil.getInstance(context).putString(SharedPreferencesUtil.ORDEN_VIP,dictValue);
                        }
                    }
                }
            }
            @Override
            public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

}
