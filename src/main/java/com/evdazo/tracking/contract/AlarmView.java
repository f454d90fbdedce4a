/*
 * Declares no methods of its own and only extends IView.
 */
package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

public interface AlarmView extends IView {

}
