package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Log view adds nothing beyond what IView already declares.
 */
public interface LogView extends IView {

}
