package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.mvp.model.bean.UserLoginPageBean;
import io.reactivex.Observable;

/**
 * Register and login both take the same phone and password pair.
 */
public interface UserLoginModel extends IModel {
    Observable<UserLoginPageBean> register(String phone, String pwd);

    Observable<UserLoginPageBean> login(String phone, String pwd);
}
