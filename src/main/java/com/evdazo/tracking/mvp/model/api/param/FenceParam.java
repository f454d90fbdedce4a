/*
 * Shared body for DeviceService.createFence and modifyFence, holding the fence centre, radius and
 * address.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class FenceParam {
    public String access_token;
    public int id;
    public String name;
    public double latitude;
    public double longitude;
    public int  radius;
    public String address;
}
