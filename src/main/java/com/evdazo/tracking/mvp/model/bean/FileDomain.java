/*
 * Public-field holder for one file entry; the few accessors only read fpath and size and set name,
 * size and smallpath, while every other field is written directly.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;

/**
 * One video or picture file, local (fpath is a path) or in the cloud (fpath is its url, id and
 * timeCode come from the server).
 */
public class FileDomain implements Serializable {
    /**
     * A fixed id, so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    public int id;
    public String name;
    public String fpath;
    public String smallpath;
    public boolean isPicture;
    public int type;
    public long size;
    /** Last-modified time, "yyyy-MM-dd HH:mm:ss". */
    public String time;
    /** The file's date as the server sends it; the paging cursor of the cloud list. */
    public long timeCode;

    public String getFpath() {
        return fpath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallpath(String smallpath) {
        this.smallpath = smallpath;
    }
}
