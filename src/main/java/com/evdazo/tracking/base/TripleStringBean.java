/*
 * Public mutable fields with a fixed serialVersionUID, so objects written to those files still
 * deserialize after recompilation.
 */
package com.evdazo.tracking.base;

import java.io.Serializable;

/**
 * Three strings of one gallery item, stored in the private files advdata0..2: primary is the page
 * title, secondary the image url, tertiary the page url.
 */
public class TripleStringBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String primary;
    public String secondary;
    public String tertiary;
}
