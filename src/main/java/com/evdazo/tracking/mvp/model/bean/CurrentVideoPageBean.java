/*
 * Page result naming a recorded file; needDownload starts false until a caller sets it.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

/**
 * 当前录像的bean集合
 */

public class CurrentVideoPageBean extends BasePageBean {
    public String filename;
    public boolean needDownload = false;
}
