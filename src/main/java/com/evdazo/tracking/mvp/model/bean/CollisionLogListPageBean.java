/*
 * Page result wrapping one page of collision records, with its paging info, in data.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

/**
 * 碰撞列表
 */
public class CollisionLogListPageBean extends BasePageBean {
    public CollisionLogPageBean data;
}
