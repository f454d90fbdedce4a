/*
 * Fetches the current position of the logged-in user's device and shows it on the view, or opens
 * the login screen when no device id is stored. requestCarPosition asks GpsInfoModel for the
 * record and maps the reply code to a message. On success it hands the gps text to parseLocation,
 * which builds a CurLocationInfoBean, shows it and posts LocationUpdateEvent. loadAddress turns a
 * LatLng into an address through GoogleMapView. Both requests run on the IO scheduler, deliver on
 * the main thread and are bound to the view's lifecycle.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.event.LocationUpdateEvent;
import com.evdazo.tracking.contract.CurLocationView;
import com.evdazo.tracking.contract.GpsInfoModel;
import com.evdazo.tracking.mvp.model.bean.CurLocationInfoBean;
import com.evdazo.tracking.mvp.model.bean.GpsInfoPageBean;
import com.evdazo.tracking.mvp.model.bean.LatLng;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;
import com.evdazo.tracking.mvp.ui.fragment.GoogleMapView;
import com.evdazo.tracking.util.UserSession;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import org.greenrobot.eventbus.EventBus;

@FragmentScope
public class CarPositionPresenter extends BasePresenter<GpsInfoModel, CurLocationView> {

    /**
     * Receives failures from each ErrorHandleSubscriber below; field injection fills it only after
     * the constructor returns.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public CarPositionPresenter(GpsInfoModel model, CurLocationView rootView) {
        super(model, rootView);
    }

    /**
     * Needs a stored user with a non-empty deviceId; otherwise the login screen opens and no
     * request is made.
     */
    public void requestCarPosition() {
        UserInfoBean user = UserSession.getUserInfo(application);
        if (user != null && !TextUtils.isEmpty(user.deviceId)) {
            mModel.fetchGpsInfo(user.deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<GpsInfoPageBean>(errorHandler) {
                        @Override
                        public void onNext(GpsInfoPageBean bean) {
                            // The empty state is shown on every reply, success included, before a
                            // location or a message follows.
                            mRootView.showEmpty();
                            String msg;
                            // Codes 10202, 10203 and 10204 map to fixed strings; any other
                            // non-zero code shows the server's own message.
                            switch (bean.ret) {
                                case 10202:
                                    msg = application.getString(R.string.device_is_busy);
                                    break;
                                case 10203:
                                    msg = application.getString(R.string.get_location_failed);
                                    break;
                                // Success with empty gps text falls through to the no-location
                                // message; otherwise parseLocation takes over and no snackbar
                                // appears.
                                case 0:
                                    if (!TextUtils.isEmpty(bean.data.gps)) {
                                        parseLocation(bean.data.gps);
                                        return;
                                    }
                                    msg = application.getString(R.string.no_location_found);
                                    break;
                                case 10204:
                                    msg = application.getString(R.string.device_fault);
                                    break;
                                default:
                                    msg = bean.message;
                                    break;
                            }
                            ArmsUtils.snackbarText(msg);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The handler reports the error first, then the view is switched to
                            // its empty state.
                            super.onError(t);
                            mRootView.showEmpty();
                        }
                    });
        } else {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        }
    }

    /**
     * Reverse geocoding runs off the main thread; the address reaches showAddress on the main
     * thread, and a failure goes only to errorHandler.
     */
    public void loadAddress(LatLng latLng, GoogleMapView googleMapView) {
        googleMapView.reverseGeocode(latLng.latitude, latLng.longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String address) {
                        mRootView.showAddress(address);
                    }
                });
    }

    /**
     * Expects exactly four comma-separated key=value pairs with keys lat, long, speed and time.
     * For example "lat=22.5,long=114.1,speed=36.0,time=123456" gives latLng (22.5, 114.1), speed
     * 36.0 and time 123456. Any other count of pairs is ignored without a message.
     */
    public void parseLocation(String gpsLine) {

        if (TextUtils.isEmpty(gpsLine)) {
            return;
        }
        String[] params = gpsLine.split(",");
        if (params.length == 4) {
            Map<String, String> map = new HashMap<>();
            for (String param : params) {
                // A part without exactly one '=' is skipped, so its key is missing later; a
                // repeated key keeps its last value.
                String[] pair = param.split("=");
                if (pair.length == 2) {
                    map.put(pair[0], pair[1]);
                }
            }
            CurLocationInfoBean location = new CurLocationInfoBean();
            // A missing or non-numeric value throws here; the catch only prints the stack, so
            // nothing is shown and no event is posted.
            try {
                location.latLng = new LatLng(Double.valueOf(map.get("lat")), Double.valueOf(map.get("long")));
                location.speed = Float.valueOf(map.get("speed"));
                location.time = Long.valueOf(map.get("time"));
                mRootView.showCurLocation(location);
                // Posted only after the view already has the new location.
                EventBus.getDefault().post(new LocationUpdateEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
