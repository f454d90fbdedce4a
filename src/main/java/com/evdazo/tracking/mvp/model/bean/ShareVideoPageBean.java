/*
 * Page result carrying one ShareVideoBean in data.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

/**
 * 分享视频实体
 */

public class ShareVideoPageBean extends BasePageBean {
    public ShareVideoBean data;
}
