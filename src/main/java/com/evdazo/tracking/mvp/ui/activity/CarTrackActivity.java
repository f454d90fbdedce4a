/*
 * Shows the driving track of a car for one chosen day. initData sets up the map and opens a date
 * picker, and the picked date goes to the presenter's downloadTrackFile. The GpsInfoView callbacks
 * then fill the screen: showGpsInfos writes the time and speed from the first point, asks for its
 * address and draws all points. showAddress puts the place name into the location label, and
 * showLoading and hideLoading share one progress dialog.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.evdazo.atracking.R;
import com.evdazo.tracking.contract.GpsInfoView;
import com.evdazo.tracking.di.DaggerCarTrackComponent;
import com.evdazo.tracking.di.provider.CarTrackModule;
import com.evdazo.tracking.mvp.model.bean.GpsInfoBean;
import com.evdazo.tracking.mvp.model.bean.LatLng;
import com.evdazo.tracking.mvp.presenter.CarTrackPresenter;
import com.evdazo.tracking.mvp.ui.fragment.GoogleMapView;
import com.evdazo.tracking.mvp.ui.fragment.MapControllerFactory;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.TreeSet;

import timber.log.Timber;

/**
 * 行车轨迹界面
 */
public class CarTrackActivity extends BaseActivity<CarTrackPresenter> implements GpsInfoView {

    TextView mRightText;
    Toolbar mToolbar;
    TextView mTime;
    TextView mTvTime;
    TextView mSpeed;
    TextView mTvSpeed;
    TextView mLocation;
    TextView mTvLocation;
    /**
     * Map controller built in initData; showGpsInfos uses it both to draw the track and to look up
     * the address.
     */
    private GoogleMapView mapFragment;

    /**
     * Created on the first showLoading and reused after that, so hideLoading before any
     * showLoading does nothing.
     */
    private MaterialDialog progressDialog;

    private DatePickerDialog datePickerDialog;

    @Override
    public void showAddress(String address) {
        mTvLocation.setText(address);
    }

    /**
     * The set must not be empty, because first() throws NoSuchElementException on an empty
     * TreeSet. The element shown is the first one in the set's ordering.
     */
    @Override
    public void showGpsInfos(TreeSet<GpsInfoBean> gpsInfos) {
        mPresenter.loadAddress(new LatLng(gpsInfos.first().latitude, gpsInfos.first().longitude), mapFragment);
        mTvTime.setText(gpsInfos.first().time);
        // km/h from m/s
        double speed = gpsInfos.first().speed * 3.6;
        // For example, a speed of 10 m/s becomes 36.0 and is shown as "36.00km/h"; the pattern
        // always keeps two decimals.
        DecimalFormat df = new DecimalFormat("0.00");
        mTvSpeed.setText(df.format(speed) + "km/h");
        mapFragment.drawTrackFromSet(gpsInfos);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.please_later)
                    .progress(true, 0)
                    .build();
        }
        progressDialog.show();
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_car_track;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(R.string.date);

        // The map is created before selectDate, because a picked date leads to callbacks that draw
        // on it.
        mapFragment = MapControllerFactory.create(R.id.map,getSupportFragmentManager());
        mapFragment.setZoom(15f);
        selectDate();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCarTrackComponent.builder()
                .appComponent(appComponent)
                .carTrackModule(new CarTrackModule(this))
                .build()
                .inject(this);
    }

    /**
     * Also called when the date label is tapped. The dialog is built once, so its starting date is
     * the day of the first call, and later calls reuse it.
     */
    public void selectDate() {
        Calendar c = Calendar.getInstance();
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
                Timber.tag(TAG).d("year = " + year + ",month = " + month + ",day = " + dayOfMonth);
                DecimalFormat df = new DecimalFormat("00");
                // DatePicker months start at 0, hence month + 1. Both month and day are padded to
                // two digits, so month 2 and day 5 give the year followed by "0305".
                String date = year + df.format(month + 1) + df.format(dayOfMonth);
                mPresenter.downloadTrackFile(date);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        datePickerDialog.show();
    }
}
