package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Route view adds nothing beyond what IView already declares.
 */
public interface RouteView extends IView {

}
