/*
 * Runs the update flow through one shared instance whose fields carry state between steps. The
 * dialog field is used by the duplicate check and by every download callback. apkFile is filled
 * only by a successful download and is read by the install button, so installing relies on a
 * download having finished first. Each getInstance call rebinds the context that later steps use.
 */
package com.jq.meihuishidai.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.fragment.VersionUpdateDialogFragment;
import com.jq.meihuishidai.api.VersionAPI;
import com.jq.meihuishidai.bean.AppInfoBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.bravafen.library.utils.ToastUtils;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 版本更新：服务器上的 version_code 比本机大时弹出更新对话框，
 * 点"更新"下载安装包到 Download 目录，下载完后点"安装"调起系统安装。
 */
public class UpdateManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static UpdateManager instance;

    /**
     * Must be an Activity, because showDialog casts it to reach the fragment manager.
     */
    private Context mContext;
    /**
     * The dialog currently shown, if any. Every download callback updates this field.
     */
    private VersionUpdateDialogFragment dialog;
    /**
     * Null until a download succeeds, and then it holds the saved file.
     */
    private File apkFile;

    public static UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager();
        }
        // Overwritten even when the instance already exists, so later steps use the context of the
        // most recent caller.
        instance.mContext = context;
        return instance;
    }

    public void checkUpdate() {
        VersionAPI.getNewestVersionInfo(mContext, new DialogCallback<LzyResponse<AppInfoBean>>(mContext) {
            @Override
            public void onSuccess(LzyResponse<AppInfoBean> response, Call call, Response res) {
                AppInfoBean info = response.data;
                // A null data field, or a server code equal to or below the installed one, shows
                // nothing. For example, server 12 against installed 11 opens the dialog.
                if (info != null && info.version_code > getVersionCode()) {
                    showDialog(info);
                }
            }
        });
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 0 when the package cannot be found, so any positive server code would
            // then offer an update.
            return 0;
        }
    }

    private void showDialog(final AppInfoBean info) {
        // 已经有一个更新框在显示时不再弹出
        if (dialog != null && dialog.isAdded()) {
            return;
        }
        // A new dialog each time, filled with the server's version name, description and date.
        dialog = new VersionUpdateDialogFragment();
        dialog.setVersionName(info.version);
        dialog.setUpdateContent(info.app_desc);
        dialog.setUpdateDate(info.create_time);
        // One listener serves all the dialog's buttons, told apart by view id. Any other id does
        // nothing.
        dialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.update_version_confirm_btn:
                        download(info);
                        break;
                    case R.id.update_version_install_confirm_btn:
                        // Reads the apkFile field at click time, so it installs the file from the
                        // last successful download.
                        install(apkFile);
                        break;
                    case R.id.update_version_install_cancel_btn:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show(((Activity) mContext).getFragmentManager(), VersionUpdateDialogFragment.TAG);
        // 立即提交，使再次检查（如授权后）时 isAdded 已为 true
        ((Activity) mContext).getFragmentManager().executePendingTransactions();
    }

    private void download(AppInfoBean info) {
        // Saves to the public Downloads directory under a name built from the server version;
        // version "2.1" gives meihuishidai_2.1.apk.
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String fileName = "meihuishidai_" + info.version + ".apk";
        // Switches to the progress view before the request starts, so the first progress callbacks
        // have a view to update.
        dialog.changeShowType(VersionUpdateDialogFragment.ShowType.Download);
        dialog.setDownloadFileName(fileName);
        VersionAPI.downLoad(mContext, info.url, new FileCallback(dir, fileName) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                // Stored for the install button; the dialog then switches to its install view.
                apkFile = file;
                dialog.changeShowType(VersionUpdateDialogFragment.ShowType.Install);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                dialog.downloadProgress(currentSize, totalSize, progress, networkSpeed);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Runs FileCallback's own onError first. It then returns the dialog to the Update
                // view, so the confirm button can start the download again.
                super.onError(call, response, e);
                dialog.changeShowType(VersionUpdateDialogFragment.ShowType.Update);
                ToastUtils.showShortToast(mContext, "下载失败，请重试");
            }
        });
    }

    /**
     * 用 ACTION_VIEW 打开安装包；7.0 起通过 FileProvider 授权读取
     */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mContext, "com.jq.meihuishidai.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
