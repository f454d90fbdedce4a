/*
 * Body of CommunityService.addReview: comment text, token, target resource id and replied-to user
 * id.
 */
package com.evdazo.tracking.mvp.model.api.param;

import java.io.Serializable;

/**
 * 发表评论
 */
public class AddReviewParam implements Serializable {

    public String message;
    public String access_token;
    public int resourceId;
    public  int replyUserId;

}
