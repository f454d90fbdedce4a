package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

/**
 * Album view adds nothing beyond the IView contract.
 */
public interface AlbumView extends IView {
}
