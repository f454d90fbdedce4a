package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.mvp.model.bean.PayResultBean;

/**
 * Asks for the result of one payment by orderId and ser.
 */
public interface PayModel extends IModel {

    e.b.n<PayResultBean> requestPayResult(String orderId,String ser);
}
