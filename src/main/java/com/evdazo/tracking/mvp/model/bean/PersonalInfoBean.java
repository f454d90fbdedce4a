/*
 * Profile counts, identity and signature; isFocus stays a String, so callers compare it as text.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;

/**
 * 个人信息
 */
public class PersonalInfoBean implements Serializable {

    public int fansCount;

    public String nickname;

    public String portrait;

    public int collectCount;

    public int userId;

    //是否关注用户 1关注，其余没关注
    public String isFocus;
    public int focusCount;
    public String signature;
}
