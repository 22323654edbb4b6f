package com.bravafen.library.activity;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.bravafen.library.utils.BaseAppManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Application base: onCreate runs the subclass's init(); onTerminate and exitApplication run its
 * onDestory().
 */
public abstract class BaseApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        init();
    }

    @Override
    public void onTerminate() {
        onDestory();
        super.onTerminate();
    }

    /**
     * Finishes every open activity, lets the subclass release its state, then ends the process.
     */
    public void exitApplication() {
        BaseAppManager.getInstance().clear();
        onDestory();
        Process.killProcess(Process.myPid());
    }

    /** Sets up the app's SDKs and clients; called once from onCreate. */
    protected abstract void init();

    /** Releases what init() set up. */
    protected abstract void onDestory();

    /** Whether this is a debug build. */
    protected abstract boolean isDebugModel();
}
