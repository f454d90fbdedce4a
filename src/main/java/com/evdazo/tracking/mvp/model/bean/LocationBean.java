/*
 * Serializable place record with address parts, a name, coordinates and an isCheck flag that
 * defaults to false.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;

/**
 * AMapLocationBean
 */
public class LocationBean implements Serializable {

    private static final long serialVersionUID = 2624361106678437126L;

    public boolean isCheck;
    public String province;
    public String city;
    public String address;
    public String district;
    public String name;
    public double lat;
    public double lng;
}
