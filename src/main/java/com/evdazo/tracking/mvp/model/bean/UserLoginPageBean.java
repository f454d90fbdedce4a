/*
 * Server reply wrapper whose data field carries the logged-in user's UserInfoBean.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

public class UserLoginPageBean extends BasePageBean{
    private static final long serialVersionUID = -4901835769365715233L;
    public UserInfoBean data;
}
