/*
 * Body of both UserService.login and resetPwd, so its fields serve both endpoints.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class UserLoginParam {

    public String phone;

    public  String  areaCode;

    public  String password;

    public  String packageName;//包名

    public Integer versionCode;//app版本号

}
