package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Device album screen model declares no methods; only IModel applies here.
 */
public interface DeviceAlbumScreenModel extends IModel {

}
