/*
 * Server reply wrapper whose data field holds one VideoDetailBean.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

public class VideoDetailPageBean extends BasePageBean {
    private static final long serialVersionUID = 2895554450955532206L;
    public VideoDetailBean data;
}
