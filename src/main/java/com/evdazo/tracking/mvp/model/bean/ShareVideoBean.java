/*
 * Share link, title and cover picture for one video, all kept as Strings.
 */
package com.evdazo.tracking.mvp.model.bean;

/**
 * 获取分享视频实体bean
 */

public class ShareVideoBean {

    public String share_address;

    public String title;

    public String cover_picture;
}
