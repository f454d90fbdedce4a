package com.evdazo.tracking.mvp.model.api.param;

public class ShareVideoParam {


     public String packageName;//包名
     public Integer versionCode;//app版本号
     public String accessToken;//用户授权
     public String videoName;//视频展示名称
     public String des;//视频描述
     public String coordinate;//经度,纬度,地址
     public String longitude;//经度
     public String latitude;//纬度
     /**
      * Defaults to "100", while SharePhotoParam uses "200"; accessToken here starts null, not
      * empty.
      */
     public String fileType= "100";//文件类型100
     public String isReview;//是否审核1 审核 0 不审核
     public String isOpen;//是否公开:0 不公开 1 公开
     public int videoTime;//视频录制时长
     public String pictureName;
}
