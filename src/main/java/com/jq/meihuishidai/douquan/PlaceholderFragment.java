/*
 * Plays one video whose URL comes from the arguments set by newInstance. onCreateView binds the
 * VideoView, sets the URI and starts playback only if the page is visible. onResume, onPause and
 * setUserVisibleHint resume, start or pause playback as the page comes and goes, and a tap toggles
 * play and pause together with the start icon. The view fields stay null until onCreateView, so
 * every callback checks myVideo first.
 */
package com.jq.meihuishidai.douquan;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.jq.meihuishidai.R;

/**
 * 抖券 视频播放 fragment
 */
public class PlaceholderFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the video URL that onCreateView parses.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    protected boolean isLoadCompleted;
    /**
     * fragment是否可视
     */
    public boolean isUIVisible;

    /**
     * fragment UI 是否创建完成
     */
    private boolean isViewCreated;


    VideoView myVideo;
    ImageView vediostart;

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

    /**
     * This can be called before the view exists; then myVideo is null and the getUserVisibleHint()
     * check in onCreateView starts playback instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (myVideo != null) {
            if(isVisibleToUser){
                myVideo.resume();
                myVideo.start();
            }else {
                myVideo.pause();
            }
        }
    }

    /**
     * Returns a new instance of this fragment for the given video url.
     */
    public static PlaceholderFragment newInstance(String sectionNumber) {
        // Passing the URL through arguments keeps it when the system recreates the fragment
        // through the empty constructor.
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public PlaceholderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_vedeos_fragment, container, false);

        myVideo = (VideoView) rootView.findViewById(R.id.videoView);
        vediostart = (ImageView) rootView.findViewById(R.id.vediostart);
        // Throws NullPointerException if the fragment was not made by newInstance, since
        // getArguments() is then null.
        String chooseUrl = getArguments().getString(ARG_SECTION_NUMBER);
        Uri uri = Uri.parse(chooseUrl);
        myVideo.setVideoURI(uri);

        // A tap (down followed by up) flips between play and pause and toggles the start icon.
        // The down event is consumed so the up event arrives; a swipe taken by the parent cancels it.
        myVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    return true;
                }
                if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (myVideo.isPlaying()) {
                    myVideo.pause();
                    vediostart.setVisibility(View.VISIBLE);
                } else {
                    myVideo.start();
                    vediostart.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // Playback starts when the view is created only if the page is currently visible.
        if (getUserVisibleHint()) {
            myVideo.start();
        }
        return rootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isUIVisible=!hidden;
    }

    /**
     * 用于数据缓加载
     */
    protected void lazyLoad() {
        //判断当前ui是否可见，同时判断视图是否完成创建
        if (isViewCreated && isUIVisible) {
            isLoadCompleted = true;
        }
    }

    public boolean onBackPressed() {
        assert getFragmentManager() != null;
        // Pops one back stack entry and returns true so the caller knows the press was handled;
        // with an empty stack it returns false and leaves the press to the caller.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            return true;
        }
        return false;
    }
}
