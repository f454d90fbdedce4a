package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Bind device screen model declares no methods; only IModel applies here.
 */
public interface BindDeviceScreenModel extends IModel {

}
