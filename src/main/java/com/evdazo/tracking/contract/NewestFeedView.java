package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Newest feed view adds nothing beyond what IView already declares.
 */
public interface NewestFeedView extends IView {

}
