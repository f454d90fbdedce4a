/*
 * Adds a token to resourceId for the like, unlike and deleteResource calls in CommunityService.
 */
package com.evdazo.tracking.mvp.model.api.param;

/**
 *资源基类和token
 */
public class BaseResourceParmWithToken extends BaseResourceParam{

    public String access_token;
}
