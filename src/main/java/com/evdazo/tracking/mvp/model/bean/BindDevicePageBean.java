/*
 * Page result whose nested DataBean bundles a PtpKeyBean, an RtmAccount, a path and two flags;
 * liveType is a boxed Byte that can stay null, unlike the primitive isOpenStore.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

/**
 * 绑定新设备
 */

public class BindDevicePageBean extends BasePageBean {
    public DataBean data;

    public static class DataBean {
        public byte isOpenStore;
        public PtpKeyBean ptpkey;
        public RtmAccount rtmAccount;
        public String ossPath;
        public Byte liveType;
    }
}
