/*
 * Plays a fixed remote MP4 as soon as the screen opens. The standard MediaController gives play,
 * pause and seeking, and a short toast appears when playback ends.
 */
package com.jq.meihuishidai.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;

import com.jq.meihuishidai.R;

public class MyVidioPageActivity extends BaseActivity {
    final String videoUrl = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";

    @Bind(R.id.videoView)
    VideoView myVideo;

    @Override
    protected int getContentViewResId() {
        return R.layout.my_vidio_page;
    }

    @Override
    protected void initView(View contentView) {
        Uri uri = Uri.parse(videoUrl);
        // 初始化媒体控制器  模仿原生视频播放器控制器
        myVideo.setMediaController(new MediaController(this));
        // 设置播放完成时的监听
        myVideo.setOnCompletionListener(new MyPlayerOnCompletionListener());
        // The controller and completion listener are attached before the URI is set and start is
        // called, so both are in place when playback begins.
        myVideo.setVideoURI(uri);
        myVideo.start();

    }

    /**
     * An inner class, so the toast can use the enclosing activity as its context.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {

            Toast.makeText(MyVidioPageActivity.this, "播放完成了", Toast.LENGTH_SHORT).show();

        }
    }
}
