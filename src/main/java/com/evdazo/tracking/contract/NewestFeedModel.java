package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Newest feed model declares no methods; only IModel applies here.
 */
public interface NewestFeedModel extends IModel {

}
