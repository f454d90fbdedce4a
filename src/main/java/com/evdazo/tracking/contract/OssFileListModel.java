/*
 * Model contract for a device's stored files. It lists them by device id, file date and a size,
 * and deletes the files described by a DeleteOssFileParam. Each call returns an Observable.
 */
package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.mvp.model.api.param.DeleteOssFileParam;
import com.evdazo.tracking.mvp.model.bean.OssFilePageBean;
import io.reactivex.Observable;

public interface OssFileListModel extends IModel {

    //删除OSS文件
    Observable<BasePageBean> deleteOssFile(DeleteOssFileParam param);
    //获取OSS文件列表
    Observable<OssFilePageBean> fetchOssFiles(String deviceId, long fileDate, int size);

}
