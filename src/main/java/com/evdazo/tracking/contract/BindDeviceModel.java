/*
 * Model contract that fetches binding details for one device id as an Observable.
 */
package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.mvp.model.bean.BindDevicePageBean;
import io.reactivex.Observable;

public interface BindDeviceModel extends IModel {

    Observable<BindDevicePageBean> fetchBindDevice(String did);
}
