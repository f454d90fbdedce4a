package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.mvp.model.bean.UserLoginPageBean;

/**
 * Register and login both take the same phone and password pair.
 */
public interface UserLoginModel extends IModel {
    e.b.n<UserLoginPageBean> register(String phone, String pwd);

    e.b.n<UserLoginPageBean> login(String phone, String pwd);
}
