/*
 * One user entry in a like list; isFocusOn is kept as a String, not a boolean.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;

/**
 * 用户点赞bean
 */
public class LikeUserBean implements Serializable {

    public String nickname;
    public String portrait;
    public int userId;
    //视频或者其他ID
    public int resourceId;
    public String signature;
    public String isFocusOn;
}
