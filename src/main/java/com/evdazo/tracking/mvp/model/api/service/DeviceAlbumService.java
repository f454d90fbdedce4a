/*
 * Each call is a GET on "/" carrying the header Domain-Name:carsmart_server, so calls differ only
 * in their query values: cmd selects the operation and at most one further parameter qualifies it.
 * No cmd numbers are fixed here, so callers pass them.
 */
package com.evdazo.tracking.mvp.model.api.service;

import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.mvp.model.bean.CurrentVideoPageBean;
import com.evdazo.tracking.mvp.model.bean.FileListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 设备相册
 */
public interface DeviceAlbumService {

    @Headers("Domain-Name:carsmart_server")
    @GET("/")
    Observable<FileListBean> getDeviceFileList(@Query("cmd") int cmd, @Query("type") int type);

    @Headers("Domain-Name:carsmart_server")
    @GET("/")
    Observable<BasePageBean> sendDownloadState(@Query("cmd") int cmd, @Query("state") int state);

    @Headers("Domain-Name:carsmart_server")
    @GET("/")
    Observable<CurrentVideoPageBean> getCurrentCutVideo(@Query("cmd") int cmd);

    /**
     * filename is a query value, so Retrofit URL-encodes it.
     */
    @Headers("Domain-Name:carsmart_server")
    @GET("/")
    Observable<BasePageBean> deleteFile(@Query("cmd") int cmd, @Query("filename") String filename);
}
