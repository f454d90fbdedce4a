/*
 * Carries an order id, a code and a message id as three public String fields, each null until set.
 */
package com.evdazo.tracking.mvp.model.bean;

/**
 * 基本事件bean
 */

public class BaseEventBean {
    public String orderId;

    public String code;

    public String msgId;
}
