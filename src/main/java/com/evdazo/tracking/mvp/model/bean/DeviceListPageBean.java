/*
 * Page result carrying the bound devices as a list of DeviceBean in data.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

import java.util.List;

/**
 * 设备列表
 */

public class DeviceListPageBean extends BasePageBean {
    public List<DeviceBean> data;
}
