/*
 * Holds the device-side and user-side account names as private strings, embedded in
 * BindDevicePageBean.DataBean and UserInfoBean; its accessors do no checks.
 */
package com.evdazo.tracking.mvp.model.bean;

/**
 * rtm账号
 */
public class RtmAccount {
    private String deviceAccount;
    private String userAccount;

    public String getDeviceAccount() {
        return deviceAccount;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
