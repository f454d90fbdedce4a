package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Registration model declares no methods; only IModel applies here.
 */
public interface RegistrationModel extends IModel {

}
