/*
 * Page result whose DataBean nests the file list, again named data, together with an int total.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

import java.util.ArrayList;

/**
 * 云端文件
 */

public class OssFilePageBean extends BasePageBean {
    public DataBean data;

    public static class DataBean {
        public ArrayList<OssFileBean> data;

        public int total;
    }
}
