package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Map model declares no methods; only IModel applies here.
 */
public interface MapModel extends IModel {

}
