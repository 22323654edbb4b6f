/*
 * Checks whether the app may post notifications, asks the user through a dialog on the foreground
 * screen when it may not, and opens the matching system settings page.
 */
package com.jq.meihuishidai.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.jq.meihuishidai.activity.fragment.NotificationDialogFragment;
import com.jq.meihuishidai.app.App;

/**
 * 通知权限
 */
public class GrantUtil {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 通知被关闭时，在当前界面弹出提示去打开通知的对话框
     */
    public static void checkNotification() {
        // Uses the activity that App records as current; when none is on screen, nothing is shown.
        Activity activity = App.getInstance().mCurrentActivity;
        if (activity != null && !isNotificationEnabled(activity)) {
            new NotificationDialogFragment().show(activity.getFragmentManager(), NotificationDialogFragment.TAG);
        }
    }

    /**
     * 打开本应用的通知设置（8.0 以下打开应用详情页）
     */
    public static void toSetting(Context context) {
        Intent intent;
        // From Android 8.0 there is a settings screen for one app's notifications, keyed by
        // package name; older versions get the app details page, built from a package: Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets a non-Activity context, such as the application, start the settings
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
