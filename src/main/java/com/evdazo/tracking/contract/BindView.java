package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * View exposing its list adapter and a way to refresh the list.
 */
public interface BindView extends IView {

    RxPermissions getAdapter();

    void refreshList();
}
