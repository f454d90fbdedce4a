package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Share view adds nothing beyond what IView already declares.
 */
public interface ShareView extends IView {

}
