/*
 * Shows the vehicle's latest position as a map marker, an address, a speed in km/h and a fix time.
 * Clicking the refresh icon, which initData also does once, spins the icon and asks the presenter
 * for a position. showCurLocation stores location and passes it, with the map controller, to the
 * presenter for an address lookup. showAddress fills in the address text, and showEmpty stops the
 * spin. The map controller is created in initData and must exist before these callbacks or
 * moveToCarLocation use it.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.contract.CurLocationView;
import com.evdazo.tracking.di.DaggerCarPositionComponent;
import com.evdazo.tracking.di.provider.CarPositionModule;
import com.evdazo.tracking.mvp.model.bean.CurLocationInfoBean;
import com.evdazo.tracking.mvp.model.bean.LatLng;
import com.evdazo.tracking.mvp.presenter.CarPositionPresenter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

/**
 * 车辆实时定位
 */

public class CarPositionFragment extends BaseFragment<CarPositionPresenter> implements CurLocationView{
    ImageView mIvFreshLocation;
    TextView mTvLocation;
    TextView mTvTime;
    TextView mTvSpeed;
    RelativeLayout mLlMap;
    private Animation freshAnimation;

    private GoogleMapView mapController;
    /**
     * Last known position; it is null until the first showCurLocation, and moveToCarLocation does
     * nothing while it is null.
     */
    private LatLng location;

    public static CarPositionFragment newInstance() {
        return new CarPositionFragment();
    }

    @Override
    public void showCurLocation(CurLocationInfoBean curLocationInfoBean) {
        // Stored first so that moveToCarLocation can later recentre on it.
        location = curLocationInfoBean.latLng;
        mPresenter.loadAddress(location,mapController);

        // Speed in m/s is multiplied by 3.6 and shown with two decimals; for example, 10 becomes "36.00".
        String speed = new DecimalFormat("0.00").format(curLocationInfoBean.speed*3.6);
        mTvSpeed.setText(speed+"km/h");
        // A new formatter is made on each call, and applyPattern replaces the locale's default
        // pattern with a two-digit year, month and day, then 24-hour time; the time value is read
        // as milliseconds since the epoch, as Date(long) expects.
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getInstance();
        simpleDateFormat.applyPattern("yy-MM-dd HH:mm:ss");
        mTvTime.setText(simpleDateFormat.format(new Date(curLocationInfoBean.time)));
        mapController.updateDeviceMarker(location.latitude,location.longitude);
    }

    @Override
    public void showAddress(String address) {
        mTvLocation.setText(address);
    }

    @Override
    public void showEmpty() {
        // Only the spin is stopped; the text fields keep their last values.
        freshAnimation.cancel();
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCarPositionComponent
                .builder()
                .appComponent(appComponent)
                .carPositionModule(new CarPositionModule(this))
                .build()
                .injectPresenter(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_position, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // All later map calls go through this controller, so it must be created before the first
        // position arrives.
        mapController = MapControllerFactory.create(R.id.map,getChildFragmentManager());
        mapController.setZoom(15f);

        MaterialDialog.Builder dialogBuilder=new MaterialDialog.Builder(mContext);
        dialogBuilder.content(R.string.please_later);
        dialogBuilder.progress(true,0);
        dialogBuilder.build();

        //初始化旋转动画
        freshAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The spin repeats without end (Animation.INFINITE) in 500 ms turns until it is cancelled.
        freshAnimation.setFillAfter(false);
        freshAnimation.setDuration(500);
        freshAnimation.setRepeatCount(Animation.INFINITE);
        // This fires the icon's click listener, which the view binding sets to call freshLocation,
        // so the first request goes out as the screen opens.
        mIvFreshLocation.performClick();

        // Because the spin never ends by itself, onAnimationEnd runs only after a cancel; until
        // then the icon stays disabled, so it cannot start another request mid-spin.
        freshAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                Timber.d("");
                mIvFreshLocation.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Timber.d("");
                mIvFreshLocation.setEnabled(true);
            }
        });
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    public void freshLocation(){
        // The spin starts before the request and keeps going until it is cancelled.
        mIvFreshLocation.startAnimation(freshAnimation);
        mPresenter.requestCarPosition();
    }

    public void moveToCarLocation(){
        if(location ==null){
            return;
        }
        // This moves only the camera; showCurLocation is what places the marker.
        mapController.moveCamera(location.latitude, location.longitude);
    }
}
