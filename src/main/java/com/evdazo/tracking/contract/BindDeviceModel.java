package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.mvp.model.bean.BindDevicePageBean;

/**
 * Model for binding a device; the lookup is keyed by did.
 */
public interface BindDeviceModel extends IModel {

    e.b.n<BindDevicePageBean> fetchBindDevice(String did);
}
