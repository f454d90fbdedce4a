package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Dynamic feed view adds nothing beyond what IView already declares.
 */
public interface DynamicFeedView extends IView {

}
