package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.mvp.model.bean.FenceListPageBean;
import com.evdazo.tracking.mvp.model.bean.FenceResultBean;
import com.evdazo.tracking.mvp.model.bean.WarningFencePageBean;
import io.reactivex.Observable;

/**
 * 电子围栏Model
 */
public interface ElectronicFenceModel extends IModel {
    //删除围栏
    Observable<BasePageBean> deleteFence(int fid);

    //新建围栏
    Observable<FenceResultBean> createFence(String name, String address, int radius, double lat, double lng);
    //更新围栏
    Observable<BasePageBean> updateFence(int fid, String name, String address, int radius, double lat, double lng);
    //获取围栏列表
    Observable<FenceListPageBean> fetchFenceList();

    //获取报警的围栏列表
    Observable<WarningFencePageBean> fetchWarningFences();

}
