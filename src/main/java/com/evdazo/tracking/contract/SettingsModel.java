package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Settings model declares no methods; only IModel applies here.
 */
public interface SettingsModel extends IModel {

}
