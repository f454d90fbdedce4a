/*
 * initData picks one FileDomain from the serialized list. A picture hides the player and is loaded
 * through the app's image loader; a video hides the image view and starts playing at once. The
 * player field is kept for the lifecycle: onPause pauses it and onDestroy stops and releases it,
 * even when a picture was shown and it never played.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.ijk.media.widget.media.IjkVideoView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.imageloader.ImageRequest;
import com.evdazo.tracking.mvp.model.bean.FileDomain;

import java.util.ArrayList;

/**
 * Shows the file at "KEY_POSTION" of the "KEY_FILES" list (FileDomain, local path or url): a
 * video is played, a picture shown.
 */
public class VideoPreviewActivity extends BaseActivity {

    private IjkVideoView videoView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_preview;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ArrayList<FileDomain> files = (ArrayList<FileDomain>) getIntent().getSerializableExtra("KEY_FILES");
        // Without the index extra, the first file is shown.
        FileDomain file = files.get(getIntent().getIntExtra("KEY_POSTION", 0));
        videoView = findViewById(R.id.video_view);
        ImageView imageView = findViewById(R.id.iv);
        if (file.isPicture) {
            videoView.setVisibility(View.GONE);
            // The same placeholder serves as the error picture, so a failed load still fills the
            // view.
            ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this,
                    ImageRequest.builder()
                            .url(file.fpath)
                            .placeholder(R.mipmap.default_image_holder)
                            .errorPic(R.mipmap.default_image_holder)
                            .imageView(imageView).build());
        } else {
            imageView.setVisibility(View.GONE);
            videoView.setVideoPath(file.fpath);
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stopped and released before super.onDestroy, while the activity is still alive.
        videoView.stopPlayback();
        videoView.release(true);
        super.onDestroy();
    }
}
