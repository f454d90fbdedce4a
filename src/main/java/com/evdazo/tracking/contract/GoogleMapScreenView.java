package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Google map screen view adds nothing beyond what IView already declares.
 */
public interface GoogleMapScreenView extends IView {

}
