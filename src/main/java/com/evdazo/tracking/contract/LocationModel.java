package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Location model declares no methods; only IModel applies here.
 */
public interface LocationModel extends IModel {

}
