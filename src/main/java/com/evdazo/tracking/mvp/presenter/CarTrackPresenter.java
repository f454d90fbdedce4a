/*
 * Loads a device's recorded track file and shows its points on the view in time order.
 * downloadTrackFile builds the file's URL from the stored storage base and the user's deviceId,
 * then downloads it to Constant.TEMP_PATH. On success, parseTrackFile reads it on the IO
 * scheduler, parses each line, deletes the file, saves the points with TrackStore and hands a
 * time-sorted set to the view. Loading is shown when the download starts and hidden on each
 * outcome that reaches the view. loadAddress reverse-geocodes a point for display.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.download.FileDownloader;
import com.evdazo.tracking.download.listener.DownloadCallback;
import com.evdazo.tracking.contract.GpsInfoView;
import com.evdazo.tracking.contract.HistoryModel;
import com.evdazo.tracking.mvp.model.bean.GpsInfoBean;
import com.evdazo.tracking.mvp.model.bean.LatLng;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.fragment.GoogleMapView;
import com.evdazo.tracking.util.GpsLineParser;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.util.TrackStore;
import com.evdazo.tracking.util.UserSession;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import timber.log.Timber;

@ActivityScope
public class CarTrackPresenter extends BasePresenter<HistoryModel, GpsInfoView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public CarTrackPresenter(HistoryModel model, GpsInfoView rootView) {
        super(model, rootView);
    }

    /**
     * Runs inside Observable.create, so an IO or parse exception thrown here arrives in onError
     * instead of escaping to the caller.
     */
    private void parseTrackFile(File trackFile) {

        Observable.create((ObservableOnSubscribe<TreeSet<GpsInfoBean>>) e -> {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(trackFile)));
            // Points are ordered by their time field; two points with equal time compare as equal,
            // so the set keeps only the first one added.
            TreeSet<GpsInfoBean> gpsInfos = new TreeSet<>((bean1, bean2) -> bean1.time.compareTo(bean2.time));
            List<GpsInfoBean> gpsList = new ArrayList<>();
            while (true) {
                String gpsLine = reader.readLine();
                // Reading stops at end of file, where readLine returns null, or at the first blank
                // line; lines after a blank line are never read.
                if (TextUtils.isEmpty(gpsLine)) {
                    break;
                }
                GpsInfoBean info = GpsLineParser.parse(gpsLine);
                // Lines for which GpsLineParser returns null are dropped.
                if (info != null) {
                    gpsList.add(info);
                }
            }
            reader.close();
            // The temporary file is removed before the points are stored and emitted, so a later
            // call needs a fresh download. TrackStore receives the list in file order with
            // duplicates, while the view gets the sorted set.
            trackFile.delete();
            TrackStore.save(gpsList);
            gpsInfos.addAll(gpsList);
            e.onNext(gpsInfos);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<TreeSet<GpsInfoBean>>(errorHandler) {
                    @Override
                    public void onNext(TreeSet<GpsInfoBean> gpsInfos) {
                        mRootView.hideLoading();
                        // An empty set, from an empty file or one with no parsed lines, shows the
                        // no-data message instead of an empty track.
                        if (gpsInfos.size() == 0) {
                            ArmsUtils.snackbarText(application.getString(R.string.no_data));
                        } else {
                            mRootView.showGpsInfos(gpsInfos);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any read or parse failure is reported to errorHandler and also shown to
                        // the user as no data.
                        super.onError(t);
                        mRootView.hideLoading();
                        ArmsUtils.snackbarText(application.getString(R.string.no_data));
                    }
                });
    }

    /**
     * Same flow as in CarPositionPresenter: geocoding off the main thread, the address shown on
     * it, and failures only to errorHandler.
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
     * Expects UserSession to hold a user. The URL is the key_oss base, which
     * DevicePresenter.bindDevice stores from the server (or the built-in default), then deviceId,
     * "/gps/" and the file name. With base "B/", deviceId "D1" and name "t.txt" it is
     * "B/D1/gps/t.txt", so the base must end with a slash.
     */
    public void downloadTrackFile(String trackFileName) {
        mRootView.showLoading();
        UserInfoBean user = UserSession.getUserInfo(application);
        String ossBase = PreferenceUtils.getString("key_oss", "http://bucket.example/files/pub/");
        final String url = ossBase + user.deviceId + "/gps/" + trackFileName;
        FileDownloader.getInstance().download(url, Constant.TEMP_PATH, trackFileName, new DownloadCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                Timber.d("progress = " + progress);
            }

            @Override
            public void onSuccess(File file) {
                Timber.d(file.getAbsolutePath());
                // The download can finish after the view is gone; once mRootView is cleared, the
                // file is neither parsed nor deleted.
                if (mRootView == null) {
                    return;
                }
                parseTrackFile(file);
            }

            @Override
            public void onFailure() {
                if (mRootView == null) {
                    return;
                }
                // A failed download is shown as a network error after loading is hidden.
                mRootView.hideLoading();
                ArmsUtils.snackbarText(application.getString(R.string.nonetwork));
                Timber.d("downloadFail");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after BasePresenter's own cleanup so the scoped presenter stops holding the
        // handler and the Application.
        this.errorHandler = null;
        this.application = null;
    }
}
