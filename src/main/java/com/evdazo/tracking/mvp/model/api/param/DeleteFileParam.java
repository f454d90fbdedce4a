/*
 * Body of DeviceService.deleteRemoteFile, identifying the target by order number.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class DeleteFileParam {
    public String access_token;
    public String orderNumber;
}
