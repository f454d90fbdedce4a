/*
 * Model contract that asks for a payment result, given an order id and a ser value, as an
 * Observable.
 */
package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.mvp.model.bean.PayResultBean;
import io.reactivex.Observable;

public interface PayModel extends IModel {

    Observable<PayResultBean> requestPayResult(String orderId,String ser);
}
