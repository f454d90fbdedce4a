/*
 * Body of UserService.thirdPartyLogin.
 */
package com.evdazo.tracking.mvp.model.api.param;

import java.io.Serializable;

public class ThirdPartyLoginParam implements Serializable {
    /**
     * The fixed serialVersionUID keeps Java-serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 8931149407364678733L;
    public String uid; //微信或facebook返回的用户主键
    public String nickName;//用户昵称
    public String packageName;//包名
    public Integer versionCode;//app版本号

}
