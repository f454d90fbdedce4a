/*
 * Body of DeviceService.deleteFence, naming the fence id along with the user token.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class DeleteFenceParam {
    public String access_token;
    public  int id;
}
