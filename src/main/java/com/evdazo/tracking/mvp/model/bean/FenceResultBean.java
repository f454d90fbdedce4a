/*
 * Result of setting a fence; DataBean holds only the numeric id, which reads 0 when absent.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

/**
 * 设备设置电子围栏
 */

public class FenceResultBean extends BasePageBean {

    public DataBean data;

    public static class DataBean {
        /**
         * id : 42
         */

        public int id;
    }
}
