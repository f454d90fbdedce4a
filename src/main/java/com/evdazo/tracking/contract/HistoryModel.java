/*
 * Declares no methods of its own and only extends IModel.
 */
package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

public interface HistoryModel extends IModel {

}
