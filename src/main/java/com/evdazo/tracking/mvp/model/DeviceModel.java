/*
 * Activity-scoped model for the device list screen: it lists the user's devices, binds a new one
 * and unbinds one, each through DeviceService obtained from the repository manager. Every call
 * first reads the access token from UserSession and sends it along with the request. The list and
 * unbind calls read the token through the injected application field, while bind uses AppHelper's
 * context.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.contract.DeviceListModel;
import com.evdazo.tracking.mvp.model.api.param.DeleteDeviceParam;
import com.evdazo.tracking.mvp.model.api.service.DeviceService;
import com.evdazo.tracking.mvp.model.bean.BindDevicePageBean;
import com.evdazo.tracking.mvp.model.bean.DeviceListPageBean;
import com.evdazo.tracking.util.AppHelper;
import com.evdazo.tracking.util.UserSession;
import com.google.gson.Gson;
import io.reactivex.Observable;

@ActivityScope
public class DeviceModel extends BaseModel implements DeviceListModel {

    Application application;
    Gson gson;

    public DeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<DeviceListPageBean> fetchDeviceList() {
        // Relies on the injected application field being set; a null field here is passed straight
        // to UserSession.
        String accessToken = UserSession.getAccessToken(application);
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).getDeviceList(accessToken);
    }

    @Override
    public Observable<BindDevicePageBean> fetchBindDevice(String deviceId) {
        String accessToken = UserSession.getAccessToken(AppHelper.getContext());
        // The fixed package name string and Constant.VERSION_CODE go with the device id;
        // HomeModel.bindDevice and MineModel.fetchBindDevice send the same pair.
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).bindDevice(accessToken, deviceId, "com.evdazo.atracking", Constant.VERSION_CODE);
    }

    @Override
    public Observable<BasePageBean> unbindDevice(String deviceId, String cancelBind) {
        // Unbinding sends one request object instead of separate arguments; cancelBind is copied
        // as given into the param's cancleBind field.
        DeleteDeviceParam param = new DeleteDeviceParam();
        param.access_token = UserSession.getAccessToken(application);
        param.deviceId = deviceId;
        param.cancleBind = cancelBind;

        return mRepositoryManager.obtainRetrofitService(DeviceService.class).deleteDevice(param);
    }
}
