/*
 * initData reads the two path lists and the limit from the intent, fills the pager and keeps the
 * check box in step with whichever page is shown. Taps on the box edit selectList in place, and
 * onBackPressed hands that same list back as the result. The result is set only on a back press,
 * so leaving the screen any other way returns no selection.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.ui.adapter.PreviewPagerAdapter;

import java.util.ArrayList;

/**
 * Pages through the photos of "total_list" from "key_postion"; a check box takes the shown photo
 * out of or back into "select_list" (at most "EXTRA_MAX_MUN" photos). Leaving returns RESULT_OK
 * with the selection as "select_list".
 */
public class PhotoPreviewActivity extends BaseActivity {

    private ArrayList<String> totalList;
    private ArrayList<String> selectList;
    private int maxCount;
    private ViewPager viewPager;
    private CheckBox selectBox;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        totalList = getIntent().getStringArrayListExtra("total_list");
        selectList = getIntent().getStringArrayListExtra("select_list");
        // Without the limit extra the limit is the list size, so every photo can be selected.
        maxCount = getIntent().getIntExtra("EXTRA_MAX_MUN", totalList.size());
        viewPager = findViewById(R.id.viewpager);
        selectBox = findViewById(R.id.cb_select);
        viewPager.setAdapter(new PreviewPagerAdapter(getSupportFragmentManager(), totalList));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectBox.setChecked(selectList.contains(totalList.get(position)));
            }
        });
        int position = getIntent().getIntExtra("key_postion", 0);
        viewPager.setCurrentItem(position);
        // Set directly as well, because the page listener may not fire for the starting page, for
        // example when position 0 is already current.
        selectBox.setChecked(selectList.contains(totalList.get(position)));
        selectBox.setOnClickListener(v -> {
            String path = totalList.get(viewPager.getCurrentItem());
            // The box has already flipped when this runs, so isChecked is the new state. With
            // maxCount 3 and three paths selected, checking a fourth finds size 3, not below 3,
            // and unchecks the box again.
            if (!selectBox.isChecked()) {
                selectList.remove(path);
            } else if (selectList.size() < maxCount) {
                selectList.add(path);
            } else {
                selectBox.setChecked(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_list", selectList);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
