package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Login screen model declares no methods; only IModel applies here.
 */
public interface LoginScreenModel extends IModel {

}
