package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.mvp.model.bean.UpdateUserBean;
import io.reactivex.Observable;

public interface UpdateUserModel extends IModel {
    /**
     * Changes the user's nickname, and the avatar when avatarPath names an image file.
     */
    Observable<UpdateUserBean> updateUser(String avatarPath, String nickName);
}
