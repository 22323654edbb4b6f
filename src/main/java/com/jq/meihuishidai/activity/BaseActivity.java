/*
 * Shared base for the app's screens. onCreate wraps each subclass layout from getContentViewResId
 * into a common frame with a title bar, binds Butter Knife fields, wires the title bar, and only
 * then calls initView, so subclasses can use bound views and title helpers there. It also tracks
 * the activity in BaseAppManager, listens for local broadcasts on a package-based action and
 * forwards their int payload to onReceiveBroadcast, and offers a lazily built progress HUD, toast
 * and navigation helpers.
 */
package com.jq.meihuishidai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.umeng.analytics.MobclickAgent;
import com.bravafen.library.activity.BaseUtils;
import com.bravafen.library.kprogresshud.KProgressHUD;
import com.bravafen.library.utils.BaseAppManager;
import com.bravafen.library.utils.ToastUtils;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity implements View.OnClickListener {
    public TextView mLeftTv;
    public TextView mTitleTv;
    public TextView mRightTv;
    public Context mContext;
    private KProgressHUD mHud;
    private Intent mIntent = null;
    /**
     * Read once in onCreate after initView, so setisTranslucentStatus(false) takes effect only if
     * called before that point, for example inside initView.
     */
    private boolean isTranslucentStatus = true;
    public static final String BASE_TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.base_activity);
        LinearLayout containerLayout = (LinearLayout) findViewById(R.id.container_layout);
        View contentView = LayoutInflater.from(this).inflate(getContentViewResId(), null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Index 1 places the content after the container's first child, so base_activity must give
        // container_layout at least one child or addView throws.
        containerLayout.addView(contentView, 1);
        // Binding happens after the content view is attached, so ids in the subclass layout are
        // found.
        ButterKnife.bind(this);
        // initTitle must precede initView: the title helpers and setTitle dereference mTitleTv and
        // mLeftTv, which are null until initTitle runs.
        initTitle();
        initView(contentView);
        BaseAppManager.getInstance().addActivity(this);
        registerReceiver();
        if (isTranslucentStatus) {
            // From Lollipop the content is laid out behind a transparent status bar; on KitKat the
            // translucent flag is used instead, and older versions are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void setisTranslucentStatus(boolean status) {
        this.isTranslucentStatus = status;
    }

    private void initTitle() {
        View titleView = findViewById(R.id.title_layout);
        // Hidden only when a subclass overrides isNeedTitle to return false; the title views are
        // still looked up and wired either way.
        titleView.setVisibility(isNeedTitle() ? View.VISIBLE : View.GONE);
        this.mLeftTv = (TextView) findViewById(R.id.left_tv);
        this.mTitleTv = (TextView) findViewById(R.id.title_tv);
        this.mRightTv = (TextView) findViewById(R.id.right_tv);
        this.mLeftTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BaseActivity.this.onLeftClickAction();
            }
        });
        this.mRightTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BaseActivity.this.onRightClickAction();
            }
        });
        this.mTitleTv.setSingleLine(true);
        this.mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        this.mTitleTv.setMaxEms(12);
    }

    /**
     * leftResId of 0 or less means no icon. With no text and no icon the left view is hidden;
     * otherwise it is shown.
     */
    protected final void initLeftTv(String content, String title, int leftResId) {
        if (!TextUtils.isEmpty(title)) {
            this.mTitleTv.setText(title);
        }
        if (TextUtils.isEmpty(content) && leftResId <= 0) {
            this.mLeftTv.setVisibility(View.GONE);
            return;
        }
        this.mLeftTv.setVisibility(View.VISIBLE);
        this.mLeftTv.setText(TextUtils.isEmpty(content) ? "" : content);
        if (leftResId > 0) {
            this.mLeftTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(leftResId), null, null, null);
        }
    }

    protected final void initRight(String content, int rightResId) {
        // Unlike initLeftTv, only an id of exactly 0 counts as no icon here, and the 14sp text
        // size applies only when no icon is set.
        if (TextUtils.isEmpty(content) && rightResId == 0) {
            this.mRightTv.setVisibility(View.GONE);
            return;
        }
        this.mRightTv.setVisibility(View.VISIBLE);
        this.mRightTv.setText(TextUtils.isEmpty(content) ? "" : content);
        if (rightResId > 0) {
            this.mRightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(rightResId), null);
        } else {
            this.mRightTv.setTextSize(14.0f);
        }
    }

    /**
     * Sets only the title and a right icon; it does not change the visibility of either side view.
     */
    protected final void initNoLeftTv(String title, int rightResId) {
        if (!TextUtils.isEmpty(title)) {
            this.mTitleTv.setText(title);
        }
        if (rightResId > 0) {
            this.mRightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(rightResId), null);
        }
    }

    protected void onLeftClickAction() {
        finish();
    }

    protected void onRightClickAction() {
    }

    protected boolean isNeedTitle() {
        return true;
    }

    protected int getTitleBgColor() {
        return Color.WHITE;
    }

    protected abstract int getContentViewResId();

    protected abstract void initView(View view);

    public void showProgressDialog() {
        showProgressDialog("加载中，请稍等...");
    }

    protected void showProgressDialog(String msg) {
        // The HUD is built once per activity, so the label from the first call is kept and later
        // messages are not applied.
        if (this.mHud == null) {
            this.mHud = KProgressHUD.create(this);
            this.mHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            this.mHud.setLabel(msg);
            this.mHud.setCancellable(true);
            this.mHud.setAutoDismiss(false);
            this.mHud.setDimAmount(0.5f);
        }
        if (!this.mHud.isShowing()) {
            this.mHud.show();
        }
    }

    public void dismissProgressDialog() {
        // Does nothing when no HUD was ever created or it is already hidden.
        if (this.mHud != null && this.mHud.isShowing()) {
            this.mHud.dismiss();
        }
    }

    public void hiddenTitleView() {
        findViewById(R.id.title_layout).setVisibility(View.GONE);
    }

    protected void onDestroy() {
        // Leaves the app manager and drops the local receiver before super.onDestroy, pairing the
        // registration made in onCreate.
        BaseAppManager.getInstance().removeActivity(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.broadcastReceiver);
        super.onDestroy();
    }

    public void onClick(View v) {
    }

    public void startIntent(Class<?> cls) {
        startIntent(this, cls);
    }

    public void startIntent(Context context, Class<?> cls) {
        startIntent(context, cls, null);
    }

    public void startIntent(Context context, Class<?> cls, Bundle bundle) {
        // The intent is started from the given context, which need not be this activity; extras
        // are added only when a bundle is supplied.
        this.mIntent = new Intent(context, cls);
        if (bundle != null) {
            this.mIntent.putExtras(bundle);
        }
        context.startActivity(this.mIntent);
    }

    protected void registerReceiver() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The action is the package name plus ".broadcast", delivered only within this app
            // through LocalBroadcastManager; any failure is logged and leaves the screen without
            // the receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(this.broadcastReceiver,
                    new IntentFilter(info.packageName + ".broadcast"));
        } catch (Exception e) {
            Log.e(BASE_TAG, e.getMessage());
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            try {
                PackageInfo info = BaseActivity.this.getPackageManager().getPackageInfo(BaseActivity.this.getPackageName(), 0);
                // The action is checked again against the same package-based string before the
                // payload is read.
                if (intent.getAction().equals(info.packageName + ".broadcast")) {
                    Bundle bundle = intent.getExtras();
                    // A missing "intent" extra reads as 0.
                    BaseActivity.this.onReceiveBroadcast(bundle.getInt("intent"));
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(BaseActivity.BASE_TAG, e.getMessage());
            }
        }
    };

    /**
     * Takes an int action, so it overloads rather than replaces Context.sendBroadcast(Intent);
     * delivery is left to BaseUtils.sendBroadcast.
     */
    public void sendBroadcast(int action) {
        BaseUtils.sendBroadcast(this, action);
    }

    /**
     * Default does nothing; subclasses override it to react to the int carried by the local
     * broadcast.
     */
    protected void onReceiveBroadcast(int intent) {
    }

    void toastShow(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    public KProgressHUD getmHud() {
        return mHud;
    }

    /**
     * Overloads Activity.setTitle with a String parameter, so String calls such as
     * ApplyAgentActivity's land here and set the title bar text, leaving it unchanged for null or
     * empty input.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.mTitleTv.setText(title);
        }
    }
}
