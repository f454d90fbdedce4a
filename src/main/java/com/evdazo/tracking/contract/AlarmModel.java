package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Alarm model declares no methods; only IModel applies here.
 */
public interface AlarmModel extends IModel {

}
