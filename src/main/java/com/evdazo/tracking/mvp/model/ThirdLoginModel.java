/*
 * Activity-scoped login model with two routes into UserService: email and password through
 * emailLogin, and a third-party uid and nickname through thirdPartyLogin. Each builds its own
 * param object carrying the fixed package name string and Constant.VERSION_CODE, and neither reads
 * or sends an access token from UserSession. The injected application and gson fields are not
 * used.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.contract.UserLoginModel;
import com.evdazo.tracking.mvp.model.api.param.ThirdPartyLoginParam;
import com.evdazo.tracking.mvp.model.api.param.UserEmailLoginParam;
import com.evdazo.tracking.mvp.model.api.service.UserService;
import com.evdazo.tracking.mvp.model.bean.UserLoginPageBean;
import com.google.gson.Gson;
import io.reactivex.Observable;

@ActivityScope
public class ThirdLoginModel extends BaseModel implements UserLoginModel {

    Application application;
    Gson gson;

    public ThirdLoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UserLoginPageBean> login(String email, String password) {
        UserEmailLoginParam param = new UserEmailLoginParam();
        // Email and password go into the request unchanged; no trimming or checks happen here.
        param.email = email;
        param.password = password;
        // The package name and version code match the values the device binding calls send.
        param.packageName = "com.evdazo.atracking";
        param.versionCode = Constant.VERSION_CODE;
        return mRepositoryManager.obtainRetrofitService(UserService.class).emailLogin(param);
    }

    /**
     * Calls thirdPartyLogin, sending uid together with nickName, package name and
     * version code.
     */
    @Override
    public Observable<UserLoginPageBean> thirdPartyLogin(String uid, String nickName) {
        ThirdPartyLoginParam param = new ThirdPartyLoginParam();
        param.nickName = nickName;
        param.packageName = "com.evdazo.atracking";
        param.uid = uid;
        param.versionCode = Constant.VERSION_CODE;
        return mRepositoryManager.obtainRetrofitService(UserService.class).thirdPartyLogin(param);
    }
}
