/*
 * Page result carrying the fence entries as a list of FenceBean in data.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

import java.util.List;

/**
 *查询电子围栏相关bean集合
 */

public class FenceListPageBean extends BasePageBean {
    public List<FenceBean> data;
}
