/*
 * Result of saving user info; DataBean holds nickName, userName, portrait and email as Strings.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

/**
 * 用户信息保存
 */

public class UpdateUserBean extends BasePageBean {
    private static final long serialVersionUID = -6474246982888712011L;

    public DataBean data;

    public static class DataBean {

        public String nickName;
        public String userName;
        public String portrait;
        public String email;
    }
}
