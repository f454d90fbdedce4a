package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Info notice list model declares no methods; only IModel applies here.
 */
public interface InfoNoticeListModel extends IModel {

}
