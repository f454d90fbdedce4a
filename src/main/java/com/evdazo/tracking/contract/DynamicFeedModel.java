package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Dynamic feed model declares no methods; only IModel applies here.
 */
public interface DynamicFeedModel extends IModel {

}
