/*
 * Serializable page of TypeVideoBean items with _meta paging counters; unlike CollisionLogPageBean
 * it does not extend BasePageBean.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 主题视频
 */
public class TypeVideoPageBean implements Serializable {

    private static final long serialVersionUID = 8948514186279383633L;

    public PageInfoBean _meta;
    public List<TypeVideoBean> items;

}
