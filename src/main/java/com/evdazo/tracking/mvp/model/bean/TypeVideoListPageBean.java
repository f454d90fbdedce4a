/*
 * Page result wrapping one TypeVideoPageBean page in data.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

/**
 * 主题视频
 */

public class TypeVideoListPageBean extends BasePageBean {

    public TypeVideoPageBean data;
}
