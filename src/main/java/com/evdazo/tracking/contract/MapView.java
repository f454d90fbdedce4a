package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Map view adds nothing beyond what IView already declares.
 */
public interface MapView extends IView {

}
