package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.mvp.model.bean.UserLoginPageBean;
import io.reactivex.Observable;

/**
 * Sign-in with an email and password, or with a third-party account's uid and nickname.
 */
public interface UserLoginModel extends IModel {
    Observable<UserLoginPageBean> thirdPartyLogin(String uid, String nickName);

    Observable<UserLoginPageBean> login(String email, String password);
}
