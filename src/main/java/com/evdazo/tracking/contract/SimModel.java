package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Sim model declares no methods; only IModel applies here.
 */
public interface SimModel extends IModel {

}
