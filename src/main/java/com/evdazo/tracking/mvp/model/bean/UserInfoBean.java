package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;

/**
 * 用户信息
 */

public class UserInfoBean implements Serializable {
    private static final long serialVersionUID = -5798619130005839261L;

    /**
     * Serializable with accessToken and password as plain fields. The sign-ins leave password
     * unset, so the copy saved under key_user holds the token but no password.
     */
    public String accessToken;

    public String userName;

    public String password;
    public PtpKeyBean ptpkey;
    public RtmAccount rtmAccount;

    //电子邮箱
    public String email;

    //头像
    public String portrait;

    //昵称
    public String nickName;

    public String deviceId;

    //开放平台标志
    public byte isOpenStore;

    /**
     * Primitive byte here, so absence reads 0, unlike the nullable Byte liveType in DeviceBean.
     */
    public byte liveType;

    public String ossShare;

    public String ossPath;

    public String areaCode;

    public int userId;
}
