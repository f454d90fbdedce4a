/*
 * Body of DeviceService.deleteOssFile; one request can remove several files through ids.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class DeleteOssFileParam {
    public String access_token;
    public String ids;//文件id，多个以“，”隔开(1,2,3）
}
