/*
 * Server reply wrapper whose data is a list of WarningFenceBean records.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

import java.util.List;

public class WarningFencePageBean extends BasePageBean{
    public List<WarningFenceBean> data;
}
