package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * SMS screen model declares no methods; only IModel applies here.
 */
public interface SmsScreenModel extends IModel {

}
