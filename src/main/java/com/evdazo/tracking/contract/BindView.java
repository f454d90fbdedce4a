package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * View exposing its list adapter and a way to refresh the list.
 */
public interface BindView extends IView {

    b.p.a.b_2 getAdapter();

    void refreshList();
}
