package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Google map screen model declares no methods; only IModel applies here.
 */
public interface GoogleMapScreenModel extends IModel {

}
