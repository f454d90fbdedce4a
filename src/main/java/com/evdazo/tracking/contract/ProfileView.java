package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Profile view adds nothing beyond the IView contract.
 */
public interface ProfileView extends IView {
}
