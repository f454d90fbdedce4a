package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Payment model declares no methods; only IModel applies here.
 */
public interface PaymentModel extends IModel {

}
