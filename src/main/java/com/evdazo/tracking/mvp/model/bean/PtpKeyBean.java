/*
 * Serializable set of PTP sign-in values, a device id, license, init string and key, embedded in
 * BindDevicePageBean.DataBean and UserInfoBean.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;

/**
 * Ptp 登录参数
 */

public class PtpKeyBean implements Serializable{

    private static final long serialVersionUID = -5798621130025831231L;

    public int id;

    public String did;

    public String apiLicense;

    public String initString;

    public String crcKey;
}
