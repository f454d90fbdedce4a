/*
 * Page result whose inner ReviewListBean pairs _meta paging counters with the ReviewBean items.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

import java.util.List;

/**
 * 评论
 */
public class ReviewPageBean extends BasePageBean {
    public ReviewListBean data;

    //内部结果bean
    public class ReviewListBean {
        public PageInfoBean _meta;
        public List<ReviewBean> items;
    }
}
