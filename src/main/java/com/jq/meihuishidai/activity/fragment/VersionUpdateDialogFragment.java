/*
 * Presents a version-update dialog showing a version name, a date, scrollable HTML release notes
 * and one of three bottom panels: an update button, install cancel/confirm buttons, or download
 * progress. The caller sets the text, the click listener and the initial mode through setters
 * before showing, and onCreateView copies those fields into the views. changeShowType,
 * setDownloadFileName and downloadProgress write to views found in onCreateView, so they work only
 * after the view exists. setShowType only records a mode for onCreateView to apply. The update,
 * install-cancel and install-confirm buttons all share one listener, so the caller tells them
 * apart by view id.
 */
package com.jq.meihuishidai.activity.fragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.DateHelper;
import com.jq.meihuishidai.util.FileUtil;
import com.jq.meihuishidai.widget.CustomProgressBar;

import java.util.Date;

/**
 * 版本更新 Fragment
 */
public class VersionUpdateDialogFragment extends DialogFragment {
    /**
     * TAG is the simple class name and is suitable as the tag argument to show.
     */
    public static final String TAG = VersionUpdateDialogFragment.class.getSimpleName();
    private String updateContent = "";
    private String versionName = "";
    private String updateDate = "";
    private View.OnClickListener listener;

    /**
     * The dialog starts in Update mode unless setShowType is called before the view is created.
     */
    private ShowType showType = ShowType.Update;

    private TextView updateButton;

    private RelativeLayout installView;
    private LinearLayout downloadView;

    private TextView downloadFileNameTV;
    private CustomProgressBar downloadProgressBar;
    private TextView downloadCurrentSizeTV;
    private TextView downloadTotalSizeTV;
    private TextView downloadSpeedTV;

    /**
     * onStart only calls the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        View view = inflater.inflate(R.layout.dialog_version_update, (ViewGroup) window.findViewById(android.R.id.content), false);
        TextView contentTV = (TextView) view.findViewById(R.id.update_version_content);
        TextView versionNameTV = (TextView) view.findViewById(R.id.update_version_name);
        versionNameTV.setText(versionName);
        TextView updateTimeTV = (TextView) view.findViewById(R.id.update_version_time);
        updateTimeTV.setText(updateDate);
        //设置滚动
        contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The content is wrapped in html/body tags and rendered by Html.fromHtml, so the update
        // text may contain HTML markup. The scrolling movement method set above lets long notes
        // scroll inside the TextView.
        contentTV.setText(Html.fromHtml("<html><body>" + updateContent + "</body></html>"));

        updateButton = (TextView) view.findViewById(R.id.update_version_confirm_btn);
        installView = (RelativeLayout) view.findViewById(R.id.update_version_install_view);
        downloadView = (LinearLayout) view.findViewById(R.id.update_version_download_view);

        downloadFileNameTV = (TextView) view.findViewById(R.id.update_version_download_fileName_tv);
        downloadProgressBar = (CustomProgressBar) view.findViewById(R.id.update_version_download_progressBar);
        downloadCurrentSizeTV = (TextView) view.findViewById(R.id.update_version_download_currentSize_tv);
        downloadTotalSizeTV = (TextView) view.findViewById(R.id.update_version_download_totalSize_tv);
        downloadSpeedTV = (TextView) view.findViewById(R.id.update_version_download_speed_tv);

        TextView installCancelButton = (TextView) view.findViewById(R.id.update_version_install_cancel_btn);
        TextView installConfirmButton = (TextView) view.findViewById(R.id.update_version_install_confirm_btn);
        view.findViewById(R.id.update_version_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The listener is read only here. Calling setListener after the view is built does not
        // attach it. The close button always dismisses, whether or not a listener was set.
        if (listener != null) {
            updateButton.setOnClickListener(listener);
            installCancelButton.setOnClickListener(listener);
            installConfirmButton.setOnClickListener(listener);
        }
        // This applies the stored mode and, through changeShowType, resets the progress row to
        // zero.
        changeShowType(showType);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUpdateDate(String updateDate) {
        try {
            // This parses with DateHelper's yyyyMMddHHmmss format. On success the time is
            // reformatted as yyyy年MM月dd日. Any exception is swallowed, and the raw input string is
            // stored unchanged.
            Date date = DateHelper.yyyyMMddHHmmss.parse(updateDate);
            if (date != null) {
                // The millisecond timestamp is divided by 1000 before it is passed to
                // longToString.
                updateDate = DateHelper.longToString(date.getTime() / 1000, "yyyy年MM月dd日");
            }
        } catch (Exception e) {
        }
        this.updateDate = updateDate;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    /**
     * Exactly one of the three panels is made visible and the other two are hidden. A null mode
     * matches no branch and leaves the visibilities as they were. In every case the mode is stored
     * and the progress is reset.
     */
    public void changeShowType(ShowType showType) {
        setShowType(showType);
        if (showType == ShowType.Update) {
            updateButton.setVisibility(View.VISIBLE);
            installView.setVisibility(View.GONE);
            downloadView.setVisibility(View.GONE);
        } else if (showType == ShowType.Install) {
            updateButton.setVisibility(View.GONE);
            installView.setVisibility(View.VISIBLE);
            downloadView.setVisibility(View.GONE);
        } else if (showType == ShowType.Download) {
            updateButton.setVisibility(View.GONE);
            installView.setVisibility(View.GONE);
            downloadView.setVisibility(View.VISIBLE);
        }
        downloadProgress(0, 0, 0, 0);
    }

    public void setDownloadFileName(String fileName) {
        downloadFileNameTV.setText(fileName);
    }

    /**
     * progress is a fraction that is scaled and truncated for the bar, so 0.456 becomes 45. The
     * sizes are formatted with formatFileSize, and the speed with getFileSize plus "/s".
     */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        downloadCurrentSizeTV.setText(FileUtil.formatFileSize(currentSize));
        downloadTotalSizeTV.setText(FileUtil.formatFileSize(totalSize));
        downloadProgressBar.setProgress((int) (progress * 100));
        downloadSpeedTV.setText(FileUtil.getFileSize(networkSpeed) + "/s");
    }

    /**
     * commitAllowingStateLoss lets the dialog be shown even after the activity has saved its
     * state, which would otherwise throw. The trade-off is that the dialog may be missing if that
     * state is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public enum ShowType {
        Update,
        Install,
        Download
    }
}
