package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Device detail view adds nothing beyond what IView declares.
 */
public interface DeviceDetailView extends IView {

}
