/*
 * Fragment-scoped model behind the device control screen: it binds a device, opens live view,
 * requests video and picture snapshots, reads device state and sends a wake-up, all through
 * DeviceService from the repository manager. Where a token is sent, it is read from UserSession
 * using AppHelper's context rather than the injected application field. The two snapshot calls and
 * bindDevice also send the fixed package name string, and bindDevice adds Constant.VERSION_CODE.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.contract.DeviceControlModel;
import com.evdazo.tracking.mvp.model.api.service.DeviceService;
import com.evdazo.tracking.mvp.model.bean.BindDevicePageBean;
import com.evdazo.tracking.mvp.model.bean.DeviceStatePageBean;
import com.evdazo.tracking.util.AppHelper;
import com.evdazo.tracking.util.UserSession;
import com.google.gson.Gson;
import io.reactivex.Observable;

@FragmentScope
public class HomeModel extends BaseModel implements DeviceControlModel {

    Application application;
    Gson gson;

    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Sends deviceId through the bindDevice endpoint with the shared package name and version code.
     */
    @Override
    public Observable<BindDevicePageBean> bindDevice(String deviceId) {
        // The token lookup uses AppHelper's context, so the injected application field is not
        // read.
        String accessToken= UserSession.getAccessToken(AppHelper.getContext());
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).bindDevice(accessToken,deviceId, "com.evdazo.atracking", Constant.VERSION_CODE);
    }

    @Override
    public Observable<BasePageBean> openLive(String deviceId, int cameraId) {
        String accessToken= UserSession.getAccessToken(AppHelper.getContext());
        // cameraId is forwarded unchanged, and unlike the snapshot calls no package name is sent.
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).openLive(accessToken,deviceId, cameraId);
    }

    /**
     * cameraId and recordTime are passed through unchanged; no range is checked here.
     */
    @Override
    public Observable<BasePageBean> snapVideo(String deviceId, int cameraId, int recordTime) {
        String accessToken= UserSession.getAccessToken(AppHelper.getContext());
        // Argument order to snapVideo is token, deviceId, cameraId, recordTime, package name;
        // swapping the two int arguments would still compile.
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).snapVideo(accessToken,deviceId, cameraId, recordTime, "com.evdazo.atracking");
    }

    @Override
    public Observable<DeviceStatePageBean> fetchDeviceState(String deviceId) {
        String accessToken= UserSession.getAccessToken(AppHelper.getContext());
        // Only the token and deviceId are sent; the state comes back as a DeviceStatePageBean.
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).getDeviceState(accessToken,deviceId );
    }

    @Override
    public Observable<BasePageBean> snapPicture(String deviceId, int cameraId) {
        String accessToken= UserSession.getAccessToken(AppHelper.getContext());
        // Same shape as snapVideo minus recordTime: token, deviceId, cameraId and the package name
        // string.
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).snapPicture(accessToken,deviceId, cameraId, "com.evdazo.atracking");
    }

    /**
     * Sends only deviceId to remoteWakeup; unlike the other calls, no access token is included.
     */
    @Override
    public Observable<BasePageBean> remoteWakeup(String deviceId) {

        return mRepositoryManager.obtainRetrofitService(DeviceService.class).remoteWakeup(deviceId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
