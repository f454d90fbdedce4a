/*
 * Fragment-scoped model that fetches a device's current position: fetchGpsInfo reads the access
 * token from UserSession and passes it with deviceId to DeviceService.getLocation, returning that
 * Observable to the caller.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.GpsInfoModel;
import com.evdazo.tracking.mvp.model.api.service.DeviceService;
import com.evdazo.tracking.mvp.model.bean.GpsInfoPageBean;
import com.evdazo.tracking.util.AppHelper;
import com.evdazo.tracking.util.UserSession;
import com.google.gson.Gson;
import io.reactivex.Observable;

@FragmentScope
public class CarPositionModel extends BaseModel implements GpsInfoModel {

    /**
     * Set by injection after construction; no code in this class reads either field.
     */
    Application application;
    Gson gson;

    public CarPositionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GpsInfoPageBean> fetchGpsInfo(String deviceId) {
        // The token is looked up through AppHelper's context, not the injected application field,
        // so this call does not read that field.
        String accessToken= UserSession.getAccessToken(AppHelper.getContext());
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).getLocation(accessToken,deviceId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
