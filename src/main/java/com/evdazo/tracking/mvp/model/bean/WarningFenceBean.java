/*
 * Holds one geofence alert record. Its private fields are exposed only through plain getters and
 * setters, with no checks or conversion. WarningFencePageBean carries a list of these as its data.
 */
package com.evdazo.tracking.mvp.model.bean;

/**
 * Unlike the nearby beans it is not Serializable, and its fields stay null or 0 until set.
 */
public class WarningFenceBean {
    private String createDate;
    private int fenceAction;
    private int fenceId;
    private String fenceName;
    private int warnId;

    public String getCreateDate() {
        return createDate;
    }

    public int getFenceAction() {
        return fenceAction;
    }

    public int getFenceId() {
        return fenceId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public int getWarnId() {
        return warnId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFenceAction(int fenceAction) {
        this.fenceAction = fenceAction;
    }

    public void setFenceId(int fenceId) {
        this.fenceId = fenceId;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public void setWarnId(int warnId) {
        this.warnId = warnId;
    }
}
