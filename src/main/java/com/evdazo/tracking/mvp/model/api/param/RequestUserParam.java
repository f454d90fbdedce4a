/*
 * One body serves both CommunityService.addAttention and deleteAttention, which differ only by
 * HTTP method.
 */
package com.evdazo.tracking.mvp.model.api.param;

import java.io.Serializable;

/**
 * 添加关注 取消关注
 */
public class RequestUserParam implements Serializable {
    public String access_token;
    public int byUserId;
}
