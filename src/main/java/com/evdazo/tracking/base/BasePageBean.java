/*
 * Public mutable fields with a fixed serialVersionUID, so a serialized reply head stays readable
 * after the class is recompiled.
 */
package com.evdazo.tracking.base;

import java.io.Serializable;

/**
 * Common head of every server reply: ret (0 ok, 401 bad token) and message.
 */
public class BasePageBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int ret;
    public String message;
}
