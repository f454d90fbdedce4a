/*
 * Serializable grid entry for one uploaded resource, with its cover, description, approval state,
 * view count, uploader, file type and URL.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;

public class VideoGridBean implements Serializable{
    private static final long serialVersionUID = 1L;
    public int approveState;
    public String coverPicture;
    public String des;
    public int resourceId;
    //浏览次数
    public int browseCount;
    public String uploadDate;
    public int userId;
    public String fileType;
    public String url;
}
