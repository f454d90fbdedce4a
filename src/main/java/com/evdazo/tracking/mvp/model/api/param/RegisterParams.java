package com.evdazo.tracking.mvp.model.api.param;

public class RegisterParams {

    public String phone;
    public String password;
    public String packageName;

    /**
     * The signUp body carries both phone with areaCode and email fields together.
     */
    public String areaCode;
    public String email;

}
