/*
 * Device state result; in DataBean status is an int but isOnline is a String, so it has to be
 * compared as text, for example against "1".
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

/**
 * 获取设备状态信息结果
 */

public class DeviceStatePageBean extends BasePageBean {
    /**
     * data : {"status":1,"isOnline":"1"}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * status : 1
         * isOnline : 1
         */
        public int status;

        public String isOnline;
    }
}
