package com.evdazo.tracking.mvp.model.api.service;

import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.mvp.model.api.param.DeleteDeviceParam;
import com.evdazo.tracking.mvp.model.api.param.DeleteFenceParam;
import com.evdazo.tracking.mvp.model.api.param.DeleteFileParam;
import com.evdazo.tracking.mvp.model.api.param.DeleteOssFileParam;
import com.evdazo.tracking.mvp.model.api.param.FenceParam;
import com.evdazo.tracking.mvp.model.bean.BindDevicePageBean;
import com.evdazo.tracking.mvp.model.bean.CollisionLogListPageBean;
import com.evdazo.tracking.mvp.model.bean.DeviceListPageBean;
import com.evdazo.tracking.mvp.model.bean.DeviceStatePageBean;
import com.evdazo.tracking.mvp.model.bean.FenceListPageBean;
import com.evdazo.tracking.mvp.model.bean.FenceResultBean;
import com.evdazo.tracking.mvp.model.bean.GpsInfoPageBean;
import com.evdazo.tracking.mvp.model.bean.HotspotInfoBean;
import com.evdazo.tracking.mvp.model.bean.InfoNoticeListPageBean;
import com.evdazo.tracking.mvp.model.bean.OssFilePageBean;
import com.evdazo.tracking.mvp.model.bean.WarningFencePageBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 设备
 */
public interface DeviceService {

    /**
     * 绑定设备
     *
     * @param access_token 用户授权
     * @param deviceId     设备id
     * @return
     */
    @GET("car/user/bindDevice")
    Observable<BindDevicePageBean> bindDevice(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("packageName") String packageName, @Query("versionCode") Integer versionCode);


    /**
     * 设备列表
     *
     * @param access_token 用户授权
     * @return
     */
    @GET("car/user/deviceList")
    Observable<DeviceListPageBean> getDeviceList(@Query("access_token") String access_token);


    /**
     * 删除设备
     *
     * @param deleteDeviceParam
     * @return
     */
    @HTTP(method = "DELETE", path = "car/user/deleteUserDevice", hasBody = true)
    Observable<BasePageBean> deleteDevice(@Body DeleteDeviceParam deleteDeviceParam);




    /**
     * 远程唤醒
     *
     * @param deviceId mac 地址
     * @return
     */
    @GET("car/directive/remoteWakeup")
    Observable<BasePageBean> remoteWakeup(@Query("deviceId") String deviceId);


    /**
     * 关闭直播
     *
     * @param access_token
     * @param deviceId
     * @return
     */
    @GET("car/directive/closeLive")
    Observable<BasePageBean> closeLive(@Query("access_token") String access_token, @Query("deviceId") String deviceId);

    /**
     * 获取 gps位置
     *
     * @param access_token
     * @param deviceId     mac地址
     * @return
     */
    @GET("car/directive/location")
    Observable<GpsInfoPageBean> getLocation(@Query("access_token") String access_token, @Query("deviceId") String deviceId);


    /**
     * 获取最新碰撞日志
     *
     * @param deviceId mac地址
     * @param page     页码
     * @param per_page 每页显示数量
     * @return
     */
    @GET("car/collision/list")
    Observable<CollisionLogListPageBean> getCollisionPageBean(@Query("deviceId") String deviceId, @Query("page") int page, @Query("per_page") int per_page);

    /**
     *获取通知列表
     * @param deviceId mac地址
     * @param page     页码
     * @param per_page 每页显示数量
     *
     * @return
     */
    @GET("/car/startStop/list")
    Observable<InfoNoticeListPageBean> getInfoNoticePageBean(@Query("deviceId") String deviceId, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 拍照
     *
     * @param access_token
     * @param deviceId     mac地址
     * @param cameraId     摄像头编号
     * @param packageName  包名
     * @return
     */
    @GET("car/directive/picture")
    Observable<BasePageBean> snapPicture(@Query("access_token") String access_token, @Query("deviceId") String
            deviceId, @Query("cameraId") int cameraId, @Query("packageName") String packageName);


    /**
     * 打开wifi热点
     *
     * @param access_token
     * @param deviceId     mac地址
     * @return
     */
    @GET("car/directive/openWifiHotspot")
    Observable<HotspotInfoBean> openWifiHotspot(@Query("access_token") String access_token, @Query("deviceId") String deviceId);

    /**
     * 拍摄视频
     *
     * @param access_token
     * @param deviceId     mac地址
     * @param cameraId     摄像头编号
     * @param recordTime   视频录制时间
     * @param packageName  包名
     * @return
     */
    @GET("car/directive/video")
    Observable<BasePageBean> snapVideo(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("cameraId") int cameraId, @Query("recordTime") int recordTime, @Query("packageName") String packageName);


    /**
     * 开启直播
     *
     * @param access_token
     * @param deviceId     mac地址
     * @param cameraId     摄像头编号
     * @return
     */
    @GET("car/directive/openLive")
    Observable<BasePageBean> openLive(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("cameraId") int cameraId);


    /**
     * 得到电子围栏列表
     *
     * @param access_token
     * @return
     */
    @GET("car/fence/fence")
    Observable<FenceListPageBean> getFenceList(@Query("access_token") String access_token);


    /**
     * 创建电子围栏
     *
     * @param fenceParam
     * @return
     */
    @POST("car/fence/fence")
    Observable<FenceResultBean> createFence(@Body FenceParam fenceParam);


    /**
     * 删除电子围栏
     *
     * @param deleteFenceParam
     * @return
     */
    @HTTP(method = "DELETE", path = "car/fence/fence", hasBody = true)
    Observable<BasePageBean> deleteFence(@Body DeleteFenceParam deleteFenceParam);


    /**
     * 修改电子围栏参数
     *
     * @param fenceParam
     * @return
     */
    @PUT("car/fence/fence")
    Observable<BasePageBean> modifyFence(@Body FenceParam fenceParam);

    /**
     * 获取设备状况
     *
     * @param access_token
     * @param deviceId     mac 地址
     * @return
     */
    @GET("car/order/isOnline")
    Observable<DeviceStatePageBean> getDeviceState(@Query("access_token") String access_token, @Query("deviceId") String deviceId);

    /**
     * 删除文件
     *
     * @param deleteOssFileParam
     * @return
     */
    @HTTP(method = "DELETE", path = "car/deviceFile/delete", hasBody = true)
    Observable<BasePageBean> deleteOssFile(@Body DeleteOssFileParam deleteOssFileParam);

    /**
     * 查询文件详情
     *
     * @param fileDate 接口中文件的时间
     * @return
     */
    @GET("car/deviceFile/list")
    Observable<OssFilePageBean> getOssFileList(@Query("mac") String mac, @Query("fileDate") long fileDate, @Query("size") int size);


    /**
     * 删除订单
     */
    @HTTP(method = "DELETE", path = "car/order", hasBody = true)
    Observable<BasePageBean> deleteRemoteFile(@Body DeleteFileParam deleteFileParam);


    /**
     * 查询报警电子围栏
     *
     * @param access_token
     * @return
     */
    @GET("car/fence/warn/list")
    Observable<WarningFencePageBean> getWarningFences(@Query("access_token") String access_token);

    /**
     * 向设备本地服务发送指令
     *
     * @param cmd 指令编号
     * @return
     */
    @Headers("Domain-Name:carsmart_server")
    @GET("/")
    Observable<BasePageBean> sendCmd(@Query("cmd") int cmd);

}
