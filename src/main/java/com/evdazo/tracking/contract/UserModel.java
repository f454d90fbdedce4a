package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * User model declares no methods; only IModel applies here.
 */
public interface UserModel extends IModel {

}
