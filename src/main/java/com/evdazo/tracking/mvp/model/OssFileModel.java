/*
 * Activity-scoped model for a device's stored files: fetchOssFiles lists files for a device, and
 * deleteOssFile forwards a caller-built DeleteOssFileParam, both through DeviceService. The class
 * has no injected fields, so OssFileModel_Factory builds it from the repository manager alone.
 */
package com.evdazo.tracking.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.contract.OssFileListModel;
import com.evdazo.tracking.mvp.model.api.param.DeleteOssFileParam;
import com.evdazo.tracking.mvp.model.api.service.DeviceService;
import com.evdazo.tracking.mvp.model.bean.OssFilePageBean;
import io.reactivex.Observable;

@ActivityScope
public class OssFileModel extends BaseModel implements OssFileListModel {

    public OssFileModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * No access token is added; deviceId, fileDate and size go to the service as given.
     */
    @Override
    public Observable<OssFilePageBean> fetchOssFiles(String deviceId, long fileDate, int size) {
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).getOssFileList(deviceId, fileDate, size);
    }

    @Override
    public Observable<BasePageBean> deleteOssFile(DeleteOssFileParam param) {
        // The param is sent exactly as the caller built it; any token or identifiers it needs must
        // already be filled in.
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).deleteOssFile(param);
    }
}
