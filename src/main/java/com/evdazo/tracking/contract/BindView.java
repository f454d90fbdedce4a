package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * View handing out its RxPermissions and opening the scanner.
 */
public interface BindView extends IView {

    RxPermissions getRxPermissions();

    void openScanner();
}
