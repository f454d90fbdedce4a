// Stand-in for com.ijk.media's VideoActivity: full-screen playback of the "videoPath" extra in an
// IjkVideoView, starting at the "position" extra (ms). Callers also pass "type" (2), which this
// stand-in does not need.
package com.ijk.media.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ijk.media.widget.media.IjkVideoView;

public class VideoActivity extends Activity {

    private IjkVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new IjkVideoView(this);
        setContentView(videoView);
        videoView.setVideoPath(getIntent().getStringExtra("videoPath"));
        videoView.seekTo(getIntent().getIntExtra("position", 0));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
        videoView.release(true);
    }
}
