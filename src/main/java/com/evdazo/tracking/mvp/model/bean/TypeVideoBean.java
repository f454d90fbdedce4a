/*
 * Holds one post in public fields and has no behaviour; both list fields are mutable ArrayLists
 * that hold whatever reference was assigned to them.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One shared community post: a video (fileType "100") or a set of pictures (fileType "200"),
 * with its author and counters. The "is" flags are "Y" or "N".
 */
public class TypeVideoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int resourceId;
    public int userId;
    public String nickname;
    public String portrait;
    public String fileType;
    public String des;
    public String coordinate;
    public String uploadDate;
    public String coverPicture;
    public String videoUrl;
    /** Seconds. */
    public int videoTime;
    /**
     * pictureList and thumbnailList are separate lists, and nothing here keeps their sizes equal.
     */
    public ArrayList<String> pictureList;
    public ArrayList<String> thumbnailList;
    public int browseCount;
    public int replyCount;
    public int likeCount;
    /**
     * These flags are Strings, not booleans: test them with "Y".equals(isLike) so that a null flag
     * reads as not set.
     */
    public String isLike;
    public String isFocus;
    public String isReview;
}
