/*
 * Plays a video from an address passed in the intent, using a VideoView with a MediaController
 * attached. Playback starts in initView, pauses in onPause and is stopped before the base class
 * runs its onDestroy.
 */
package com.jq.meihuishidai.activity;

import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.jq.meihuishidai.R;

/**
 * Plays the video whose address comes in the "videoUrl" extra, with the standard media controls.
 */
public class VideoActivity extends BaseActivity {

    VideoView videoView;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "视频", R.mipmap.ic_backx);
        videoView = (VideoView) contentView.findViewById(R.id.video_activity_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After the activity comes back, the video stays paused until play is pressed in the
        // controller.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy runs.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
