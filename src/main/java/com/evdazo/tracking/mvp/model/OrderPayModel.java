/*
 * Activity-scoped model that submits a service-package payment: requestPayResult fills a
 * PayServicePackageParam with the access token, mac and businessCode and sends it through
 * UserService.payServicePackage, returning the resulting Observable.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.PayModel;
import com.evdazo.tracking.mvp.model.api.param.PayServicePackageParam;
import com.evdazo.tracking.mvp.model.api.service.UserService;
import com.evdazo.tracking.mvp.model.bean.PayResultBean;
import com.evdazo.tracking.util.UserSession;
import com.google.gson.Gson;
import io.reactivex.Observable;

@ActivityScope
public class OrderPayModel extends BaseModel implements PayModel {

    Application application;
    /**
     * Holds a Gson set by OrderPayModel_MembersInjector.injectImageLoader; nothing in this class
     * reads it.
     */
    Gson imageLoader;

    public OrderPayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<PayResultBean> requestPayResult(String mac, String businessCode) {
        PayServicePackageParam param = new PayServicePackageParam();
        // The token is looked up through the injected application field, so injection must have
        // run before this call.
        param.access_token = UserSession.getAccessToken(application);
        param.mac = mac;
        param.businessCode = businessCode;
        return mRepositoryManager.obtainRetrofitService(UserService.class).payServicePackage(param);
    }
}
