package com.evdazo.tracking.mvp.model.api.param;

public class SharePhotoParam {

     public String packageName;//包名
     public Integer versionCode;//app版本号
     /**
      * Named accessToken, not access_token as in other bodies; starts as an empty string.
      */
     public String accessToken="";//用户授权
     public String pictureName="";//图片展示名称
     public String des;//图片描述
     public String coordinate;//经度,纬度,地址
     public String longitude;//经度
     public String latitude;//纬度
     public String fileType="200";//文件类型200
     public String isReview;//是否审核1 审核 0 不审核
     public String isOpen;//是否公开:0 不公开 1 公开


}
