/*
 * Callback pair for a file-list request: the loaded FileDomain list on success, or an error
 * message on failure.
 */
package com.evdazo.tracking.util;

import com.evdazo.tracking.mvp.model.bean.FileDomain;

import java.util.List;

public interface FileListCallback {

    /**
     * 文件列表获取成功
     */
    void onFilesLoaded(List<FileDomain> files);

    /**
     * 文件列表获取失败
     */
    void onError(String errMsg);
}
