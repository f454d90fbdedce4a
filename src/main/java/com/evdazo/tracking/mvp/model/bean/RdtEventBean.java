/*
 * Event carrying a channel name and an int availability flag, built empty and filled through
 * setters or filled at once through the two-argument constructor.
 */
package com.evdazo.tracking.mvp.model.bean;

/**
 * rdt事件bean
 */

public class RdtEventBean {
    private String channelName;
    private int isAvailable;

    /**
     * Leaves channelName null and isAvailable 0.
     */
    public RdtEventBean() {
    }

    public RdtEventBean(String channelName, int isAvailable) {
        this.channelName = channelName;
        this.isAvailable = isAvailable;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }
}
