/*
 * Page result carrying a device hotspot's network name and password as two strings in data.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

/**
 * 设备热点结果
 */

public class HotspotInfoBean extends BasePageBean{
    public HotspotInfo data;

    //内部结果bean
    public class HotspotInfo{
        public String wifiName;
        public String wifiPwd;
    }
}
