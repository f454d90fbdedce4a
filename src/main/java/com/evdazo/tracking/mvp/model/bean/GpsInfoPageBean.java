/*
 * GPS query result; DataBean returns the position as a single gps String, not parsed here, plus an
 * isOnline String flag.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

/**
 * 获取gps信息结果
 */

public class GpsInfoPageBean extends BasePageBean {
    private static final long serialVersionUID = -2641850102336485458L;

    public DataBean data;

    public static class DataBean {

        public String gps;

        public String isOnline;
    }
}
