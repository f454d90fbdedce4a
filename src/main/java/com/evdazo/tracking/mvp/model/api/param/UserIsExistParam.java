/*
 * Body of UserService.userIsExist, identifying a user by phone plus area code.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class UserIsExistParam {
    public String phone;
    public String areaCode;
}
