/*
 * Public-field data holder; the fixed serialVersionUID keeps serialized copies readable across
 * compatible field changes.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;

/**
 * One electronic fence from car/fence/fence: a circle of radius metres around latitude/longitude.
 */
public class FenceBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public String name;
    public String address;
    public double latitude;
    public double longitude;
    /**
     * Radius as a whole int.
     */
    public int radius;
}
