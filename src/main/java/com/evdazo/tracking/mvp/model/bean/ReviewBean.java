/*
 * One comment entry; reviewTime is a String although the sample in the class comment shows a
 * numeric millisecond value, so it must be parsed before use as a time.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;

/**
 * 评论
 */
public class ReviewBean implements Serializable {
    /**
     * "userId": 33,
     * "portrait":"xxx",
     * "nickname":"xxx",
     * "level": 1,
     * "replyUserName":"xxx",
     * "message":"xxx",
     * "reviewTime": 1521203941000,
     * "resourceId": 12
     */
    public int userId;

    public String portrait;

    public String nickname;

    public int level;

    public String replyUserName;

    public String message;

    public String reviewTime;

    public int resourceId;
}
