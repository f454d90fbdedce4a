/*
 * One page of collision records, with _meta carrying the PageInfoBean counters for the list in
 * items.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

import java.util.List;

/**
 * 碰撞log分页
 */
public class CollisionLogPageBean extends BasePageBean {

    public PageInfoBean _meta;

    public List<CollisionLogBean> items;


}
