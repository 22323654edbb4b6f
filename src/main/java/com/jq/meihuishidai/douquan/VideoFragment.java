/*
 * Plays one video from the URL argument inside BaseFragment. initView stores the URL, and loadData
 * sets it on the VideoView and starts playback. After that, onResume, onPause and
 * setUserVisibleHint resume or pause the same view. The view fields are filled by the
 * VideoFragment binder, so they are null until binding, and each lifecycle callback checks myVideo
 * first.
 */
package com.jq.meihuishidai.douquan;

import android.app.Activity;
import android.graphics.Point;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Bind;

import com.jq.meihuishidai.R;

import java.lang.reflect.Field;

/**
 * 抖券 视频播放 fragment
 */
public class VideoFragment extends BaseFragment {
    /**
     * Argument key that the caller must fill with the video URL before the fragment is shown.
     */
    public static final String URL = "URL";
    @Bind(R.id.videoView)
    VideoView myVideo;
    @Bind(R.id.vediostart)
    ImageView vediostart;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.my_vedeos_fragment;
    }

    @Override
    protected void initView() {
        // Throws NullPointerException when no arguments were set.
        url = getArguments().getString(URL);//获取url
    }

    @Override
    protected void loadData() {
        //按需加载数据
        String chooseUrl = url;
        // Relies on initView having stored url; a null url makes Uri.parse throw.
        Uri uri = Uri.parse(chooseUrl);
        myVideo.setVideoURI(uri);
        myVideo.start();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (myVideo != null) {
            if (isVisibleToUser) {
                // Becoming visible only resumes playback; the first start happens in loadData.
                myVideo.resume();
            } else {
                myVideo.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (myVideo != null) {
            myVideo.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (myVideo != null) {
            myVideo.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myVideo != null) {
            myVideo.stopPlayback();
        }
        if (myVideo != null) {
            myVideo.stopPlayback();
        }
    }

    private void setDrawerRightEdgeSize(Activity activity, DrawerLayout drawerLayout, float edgeSizePercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            Field mRightDragger = drawerLayout.getClass().getDeclaredField("mRightDragger");
            mRightDragger.setAccessible(true);
            ViewDragHelper vdh = (ViewDragHelper) mRightDragger.get(drawerLayout);
            Field mEdgeSize = vdh.getClass().getDeclaredField("mEdgeSize");
            mEdgeSize.setAccessible(true);
            int edgeSize = mEdgeSize.getInt(vdh);
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            mEdgeSize.setInt(vdh, Math.max(edgeSize, (int) (displaySize.x * edgeSizePercentage)));
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
