/*
 * Model contract that fetches a page of GPS info for one device id as an Observable.
 */
package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.mvp.model.bean.GpsInfoPageBean;
import io.reactivex.Observable;

public interface GpsInfoModel extends IModel {

    Observable<GpsInfoPageBean> fetchGpsInfo(String deviceId);
}
