/*
 * Result with status, message and online flag; each constructor fills only some fields and the
 * rest keep Java defaults.
 */
package com.evdazo.tracking.mvp.model.bean;

/**
 * @class RtmResultBean
 * @description 消息中心返回值
 */
public class RtmResultBean {

    public int status;

    public String msg;

    public boolean isOnline;

    public RtmResultBean() {
    }

    /**
     * Leaves isOnline false.
     */
    public RtmResultBean(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    /**
     * Leaves status 0.
     */
    public RtmResultBean(String msg, boolean isOnline) {
        this.msg = msg;
        this.isOnline = isOnline;
    }

}
