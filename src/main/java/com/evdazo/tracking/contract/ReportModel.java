package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Report model declares no methods; only IModel applies here.
 */
public interface ReportModel extends IModel {

}
