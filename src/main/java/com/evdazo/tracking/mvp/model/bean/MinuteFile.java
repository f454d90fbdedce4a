/*
 * Groups recorded files under one minute entry; fileDomains starts as an empty list, so items can
 * be added without a null check.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备录像文件实体类
 */
public class MinuteFile implements Serializable {

    public List<FileDomain> fileDomains = new ArrayList<>();
    public boolean isTitle;
    public boolean isChecked;
    public boolean isTitleSelected;
    public String hourTime;
    public String minuteTime;
    public String time;
    private static final long serialVersionUID = 5623953279543776408L;

    public String parentTime = "";

}
