/*
 * Shows the car position screen: it sets the toolbar title and places a new CarPositionFragment in
 * its container, with no presenter or injection.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.ui.fragment.CarPositionFragment;

public class CarPostionActivity extends BaseActivity {

    private CarPositionFragment positionFragment;
    private TextView titleView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_car_postion;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The title view is looked up directly with findViewById rather than through a binding
        // field, so the layout must contain toolbar_title or the next line fails.
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText(R.string.car_position);
        positionFragment = CarPositionFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_car_position, positionFragment).commit();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
