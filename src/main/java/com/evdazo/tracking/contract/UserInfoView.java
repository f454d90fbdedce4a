package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * User info view adds nothing beyond what IView already declares.
 */
public interface UserInfoView extends IView {

}
