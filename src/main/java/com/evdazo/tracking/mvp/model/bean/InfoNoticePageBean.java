/*
 * One page of notices in data, with a separate int total beside the list.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

import java.util.List;

/**
 * 消息列表
 */
public class InfoNoticePageBean extends BasePageBean {
    public List<InfoNoticeBean> data;
    public int total;
}
