/*
 * Reads the picture list and the start index from the intent and hands the list to
 * PreviewPagerAdapter. Nothing else is kept, and the screen sets no result.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.ui.adapter.PreviewPagerAdapter;

import java.util.ArrayList;

/**
 * Pages through the pictures of the "total_list" extra (paths or urls), starting at
 * "key_postion". Local pictures can be deleted from their page (PreviewFragment).
 */
public class PictureBrowseActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_picture_browse;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ArrayList<String> pictures = getIntent().getStringArrayListExtra("total_list");
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PreviewPagerAdapter(getSupportFragmentManager(), pictures));
        // Called after setAdapter, so the index is checked against the real page count; ViewPager
        // clamps an out-of-range index to the nearest page.
        viewPager.setCurrentItem(getIntent().getIntExtra("key_postion", 0));
    }
}
