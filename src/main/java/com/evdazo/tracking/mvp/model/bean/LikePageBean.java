/*
 * Page result whose inner LikeListBean pairs _meta paging counters with a list of LikeUserBean
 * entries.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

import java.util.List;

/**
 * 用户点赞类
 */

public class LikePageBean extends BasePageBean {
    public LikeListBean data;

    //内部结果bean
    public class LikeListBean {
        public PageInfoBean _meta;
        public List<LikeUserBean> items;
    }
}
