/*
 * Page result carrying recorded files as a list of FileDomain in data.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

import java.util.List;

/**
 * 录像文件列表结果集合
 */

public class FileListBean extends BasePageBean {
    public List<FileDomain> data;
}
