/*
 * Paging counters used as _meta by CollisionLogPageBean, LikeListBean, ReviewListBean and
 * TypeVideoPageBean.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;

/**
 * 网络请求分页bean
 */
public class PageInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int totalCount;

    public int pageCount;

    public int currentPage;

    public int perPage;
}
