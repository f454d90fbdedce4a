/*
 * Body of UserService.emailSignUp, which needs a checkCode beside the email and password.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class UserEmailSignUpParam {
    public String email;
    public String password;
    public String packageName;
    public String checkCode;

}
