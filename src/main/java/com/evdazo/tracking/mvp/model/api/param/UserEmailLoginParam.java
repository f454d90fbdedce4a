/*
 * Body of UserService.emailLogin, posted to car/user2/login; versionCode stays null if unset.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class UserEmailLoginParam {
    public String email;
    public String password;
    public String packageName;
    public Integer versionCode;

}
