/*
 * Body of UserService.resetPassword, pairing the email and check code with a password.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class UserEmailResetPwdParam {
    public String email;
    public String checkCode;
    public  String  password;
}
