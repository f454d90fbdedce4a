package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Service view adds nothing beyond what IView already declares.
 */
public interface ServiceView extends IView {

}
