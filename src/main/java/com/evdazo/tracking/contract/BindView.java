package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * View exposing its RxPermissions and a way to open the code scanner.
 */
public interface BindView extends IView {

    RxPermissions getRxPermissions();

    void openScanner();
}
