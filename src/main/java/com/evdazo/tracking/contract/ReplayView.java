package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Replay view adds nothing beyond what IView already declares.
 */
public interface ReplayView extends IView {

}
