/*
 * Page result wrapping one InfoNoticePageBean page of notices in data.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

/**
 * 消息列表
 */
public class InfoNoticeListPageBean extends BasePageBean {
    public InfoNoticePageBean data;
}
