package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Car view adds nothing beyond what IView already declares.
 */
public interface CarView extends IView {

}
