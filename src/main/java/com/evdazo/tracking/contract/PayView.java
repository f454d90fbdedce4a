/*
 * View contract that displays one PayResultBean.PayResult.
 */
package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.evdazo.tracking.mvp.model.bean.PayResultBean;

public interface PayView extends IView {

  void showPayResult(PayResultBean.PayResult payResult) ;
}
