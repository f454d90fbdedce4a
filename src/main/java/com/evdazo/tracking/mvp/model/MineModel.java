/*
 * Fragment-scoped model that binds a device to the signed-in account through
 * DeviceService.bindDevice, sending the access token, the mac value as the device identifier, the
 * package name string and Constant.VERSION_CODE.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.contract.BindDeviceModel;
import com.evdazo.tracking.mvp.model.api.service.DeviceService;
import com.evdazo.tracking.mvp.model.bean.BindDevicePageBean;
import com.evdazo.tracking.util.AppHelper;
import com.evdazo.tracking.util.UserSession;
import com.google.gson.Gson;
import io.reactivex.Observable;

@FragmentScope
public class MineModel extends BaseModel implements BindDeviceModel {

    Application application;
    /**
     * Set by injection; no code in this class reads application or gson.
     */
    Gson gson;

    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BindDevicePageBean> fetchBindDevice(String mac) {
        // The token is read through AppHelper's context, so this call works without the injected
        // application field.
        String accessToken = UserSession.getAccessToken(AppHelper.getContext());
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).bindDevice(accessToken, mac, "com.evdazo.atracking", Constant.VERSION_CODE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
