/*
 * One stored file entry; isSelected defaults to false and sits beside the file's dates, size, id,
 * mac and URL fields.
 */
package com.evdazo.tracking.mvp.model.bean;

/**
 * 云端文件
 */

public class OssFileBean {
    public boolean isSelected;

    public long createDate;

    public String fileName;

    public long fileDate;

    public long fileSize;

    public int id;

    public String mac;

    public String fileUrl;
}
