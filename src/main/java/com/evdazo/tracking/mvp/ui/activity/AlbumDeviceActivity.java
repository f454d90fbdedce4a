/*
 * Hosts a MediaBrowserFragment for browsing recordings on the device, and lets the back key leave
 * edit mode before it leaves the screen.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.ui.fragment.MediaBrowserFragment;

/**
 * 从设备查看视频录像
 */
public class AlbumDeviceActivity extends BaseActivity {

    private MediaBrowserFragment fragment;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_album_device;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        fragment = MediaBrowserFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_album_device, fragment).commit();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * While any edit mode is on, the first back press only switches edit mode off; the next one
     * finishes as usual. It relies on the fragment set in initData.
     */
    @Override
    public void onBackPressed() {
        if (fragment.isAnyEditMode()) {
            fragment.setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }
}
