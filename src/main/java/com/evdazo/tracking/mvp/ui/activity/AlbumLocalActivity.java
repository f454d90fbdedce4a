/*
 * Shows the local album by placing a new AlbumFragment into the fl_album_local container. The
 * screen itself has no dependency injection and no logic of its own.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.ui.fragment.AlbumFragment;

/**
 * 本地相册
 */
public class AlbumLocalActivity extends BaseActivity {

    private AlbumFragment albumFragment;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_album;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // replace swaps out whatever fragment is already in the container, so running initData
        // again leaves one album fragment, not two.
        albumFragment = AlbumFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_album_local, albumFragment).commit();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
