/*
 * Activity-scoped model for the electronic fence screens: it lists, creates, updates and deletes
 * fences and fetches warning fences, each through DeviceService. Every request carries an access
 * token read through the injected application field, so each method relies on injection having set
 * that field and on onDestroy not having cleared it yet. Create and update build the same
 * FenceParam, and only update sets the fence id.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.contract.ElectronicFenceModel;
import com.evdazo.tracking.mvp.model.api.param.DeleteFenceParam;
import com.evdazo.tracking.mvp.model.api.param.FenceParam;
import com.evdazo.tracking.mvp.model.api.service.DeviceService;
import com.evdazo.tracking.mvp.model.bean.FenceListPageBean;
import com.evdazo.tracking.mvp.model.bean.FenceResultBean;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.model.bean.WarningFencePageBean;
import com.evdazo.tracking.util.UserSession;
import com.google.gson.Gson;
import io.reactivex.Observable;

@ActivityScope
public class FenceModel extends BaseModel implements ElectronicFenceModel {

    Application application;
    Gson gson;

    public FenceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<FenceListPageBean> fetchFenceList() {
        // Unlike the other methods, the token is taken from the stored UserInfoBean instead of
        // from UserSession.getAccessToken.
        UserInfoBean userInfo = UserSession.getUserInfo(application);

        return mRepositoryManager.obtainRetrofitService(DeviceService.class).getFenceList(userInfo.accessToken);
    }

    @Override
    public Observable<BasePageBean> deleteFence(int id) {
        // Only the token and the fence id go into the delete request.
        DeleteFenceParam param = new DeleteFenceParam();
        param.access_token = UserSession.getAccessToken(application);
        param.id = id;
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).deleteFence(param);
    }

    @Override
    public Observable<BasePageBean> updateFence(int id, String name, String address, int radius, double latitude, double longitude) {
        // Every fence field is filled from the arguments; setting id is what sets this request
        // apart from createFence, which leaves it unset.
        FenceParam param = new FenceParam();
        param.access_token = UserSession.getAccessToken(application);
        param.id = id;
        param.name = name;
        param.address = address;
        param.radius = radius;
        param.latitude = latitude;
        param.longitude = longitude;
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).modifyFence(param);
    }

    @Override
    public Observable<FenceResultBean> createFence(String name, String address, int radius, double latitude, double longitude) {
        // Same FenceParam as updateFence but with no id; the reply type is FenceResultBean rather
        // than BasePageBean.
        FenceParam param = new FenceParam();
        param.access_token = UserSession.getAccessToken(application);
        param.name = name;
        param.address = address;
        param.latitude = latitude;
        param.longitude = longitude;
        param.radius = radius;
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).createFence(param);
    }

    @Override
    public Observable<WarningFencePageBean> fetchWarningFences() {
        // Only the token is sent; the warning fences returned are whatever the service links to
        // that token.
        String accessToken = UserSession.getAccessToken(application);

        return mRepositoryManager.obtainRetrofitService(DeviceService.class).getWarningFences(accessToken);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing application after BaseModel's cleanup means any later call on this model hands
        // null to UserSession.
        this.application = null;
    }
}
