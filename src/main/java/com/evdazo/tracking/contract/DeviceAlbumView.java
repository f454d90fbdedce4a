package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Device album view adds nothing beyond what IView already declares.
 */
public interface DeviceAlbumView extends IView {

}
