/*
 * Resource id body; addSeeResource sends it alone, and BaseResourceParmWithToken adds a token.
 */
package com.evdazo.tracking.mvp.model.api.param;

/**
 *资源id基类
 */
public class BaseResourceParam {

    public  int resourceId;
}
