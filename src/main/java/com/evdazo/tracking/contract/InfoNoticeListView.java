package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Info notice list view adds nothing beyond what IView declares.
 */
public interface InfoNoticeListView extends IView {

}
