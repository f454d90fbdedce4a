/*
 * View contract that shows an address and a TreeSet of GPS info beans.
 */
package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.evdazo.tracking.mvp.model.bean.GpsInfoBean;

import java.util.TreeSet;

public interface GpsInfoView extends IView {

  void showAddress(String address);

  void showGpsInfos(TreeSet<GpsInfoBean> gpsInfoBeans);
}
