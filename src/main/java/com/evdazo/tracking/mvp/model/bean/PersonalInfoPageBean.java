/*
 * Page result carrying one PersonalInfoBean profile in data.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

/**
 * 个人信息
 */
public class PersonalInfoPageBean extends BasePageBean {

    public PersonalInfoBean data;

}
