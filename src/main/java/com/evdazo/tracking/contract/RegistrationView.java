package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Registration view adds nothing beyond what IView already declares.
 */
public interface RegistrationView extends IView {

}
