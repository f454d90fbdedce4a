package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.mvp.model.bean.UpdateUserBean;
import io.reactivex.Observable;

public interface UpdateUserModel extends IModel {
    /**
     * Changes the name of the user identified by userId.
     */
    Observable<UpdateUserBean> updateUser(String userId, String name);
}
