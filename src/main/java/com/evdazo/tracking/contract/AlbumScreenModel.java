package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Album screen model declares no methods; only the IModel contract applies.
 */
public interface AlbumScreenModel extends IModel {

}
