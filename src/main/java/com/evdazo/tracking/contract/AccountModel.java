package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;

/**
 * Account model declares no methods; only the IModel contract applies.
 */
public interface AccountModel extends IModel {

}
