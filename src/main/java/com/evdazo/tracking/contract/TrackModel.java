package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Track model declares no methods; only IModel applies here.
 */
public interface TrackModel extends IModel {

}
