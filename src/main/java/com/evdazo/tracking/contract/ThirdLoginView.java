package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Third-party login view adds nothing beyond what IView already declares.
 */
public interface ThirdLoginView extends IView {

}
