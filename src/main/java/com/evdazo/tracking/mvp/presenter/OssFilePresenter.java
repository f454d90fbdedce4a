/*
 * Loads a device's stored cloud files for one date and deletes a chosen set of them, both through
 * the model. The files appear in the minute-file list view. Loading reads the device id from the
 * saved user info, and deleting uses the saved access token. Each server file is wrapped as a
 * MinuteFile holding exactly one FileDomain. Deletion relies on that by reading only the first
 * FileDomain of each entry. Both requests run on IO threads, deliver on the main thread and are
 * bound to the view's lifecycle.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.contract.MinuteFileView;
import com.evdazo.tracking.contract.OssFileListModel;
import com.evdazo.tracking.mvp.model.api.param.DeleteOssFileParam;
import com.evdazo.tracking.mvp.model.bean.FileDomain;
import com.evdazo.tracking.mvp.model.bean.MinuteFile;
import com.evdazo.tracking.mvp.model.bean.OssFileBean;
import com.evdazo.tracking.mvp.model.bean.OssFilePageBean;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class OssFilePresenter extends BasePresenter<OssFileListModel, MinuteFileView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public OssFilePresenter(OssFileListModel model, MinuteFileView rootView) {
        super(model, rootView);
        ((SimpleDateFormat) SimpleDateFormat.getInstance()).applyPattern("yyyyMMdd HH:mm:ss");
    }

    /**
     * fileDate and size pass straight to the model with the stored device id. The caller is
     * expected to have shown loading, because this method only hides it.
     */
    public void loadOssFiles(long fileDate, int size) {
        UserInfoBean userInfo = UserSession.getUserInfo(application);
        // With no logged-in user, no request is made and the indicator is simply hidden.
        if (userInfo == null) {
            mRootView.hideLoading();
            return;
        }
        mModel.fetchOssFiles(userInfo.deviceId, fileDate, size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<OssFilePageBean>(errorHandler) {
            @Override
            public void onNext(OssFilePageBean ossFilePageBean) {
                mRootView.hideLoading();
                // A non-zero ret, or a null file list, leaves the view unchanged with no message.
                // An empty list still sends an empty result to the view.
                if (ossFilePageBean.ret == 0) {
                    ArrayList<OssFileBean> fileList = ossFilePageBean.data.data;
                    if (fileList != null) {
                        ArrayList<MinuteFile> minuteFileList = new ArrayList<>();
                        // Each file becomes its own one-element MinuteFile, marked as a
                        // non-picture of type 2. The file URL doubles as the small path, and the
                        // server's fileDate becomes timeCode.
                        for (OssFileBean ossFileBean : fileList) {
                            MinuteFile minuteFile = new MinuteFile();
                            FileDomain fileDomain = new FileDomain();
                            fileDomain.id = ossFileBean.id;
                            fileDomain.fpath = ossFileBean.fileUrl;
                            fileDomain.name = ossFileBean.fileName;
                            fileDomain.isPicture = false;
                            fileDomain.type = 2;
                            fileDomain.timeCode = ossFileBean.fileDate;
                            fileDomain.size = ossFileBean.fileSize;
                            fileDomain.setSmallpath(ossFileBean.fileUrl);
                            minuteFile.fileDomains.add(fileDomain);
                            minuteFileList.add(minuteFile);
                        }
                        mRootView.showMinuteFiles(minuteFileList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRootView.hideLoading();
            }
        });
    }

    /**
     * Joins the ids into one comma-separated string, adding a comma after each id. For ids 5 and 9
     * this gives "5,9," or "9,5,", because HashSet iteration order is unspecified. An empty set
     * sends an empty string.
     */
    public void deleteFiles(HashSet<MinuteFile> deleteSet) {
        DeleteOssFileParam param = new DeleteOssFileParam();
        param.access_token = UserSession.getAccessToken(application);
        StringBuilder deleteStr = new StringBuilder();
        for (Iterator<MinuteFile> it = deleteSet.iterator(); it.hasNext(); ) {
            MinuteFile file = it.next();
            // Reads only index 0, matching the single FileDomain that loadOssFiles puts in each
            // MinuteFile. An entry with no domains would throw here.
            deleteStr.append(file.fileDomains.get(0).id);
            deleteStr.append(",");
        }
        mRootView.showLoading();

        param.ids = deleteStr.toString();
        mModel.deleteOssFile(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BasePageBean>(errorHandler) {
            @Override
            public void onNext(BasePageBean basePageBean) {
                mRootView.hideLoading();
                // onFilesDeleted is called only when ret is 0. A non-zero ret and a stream error
                // both show the same failure message.
                if (basePageBean.ret == 0) {
                    mRootView.onFilesDeleted();
                    mRootView.showMessage(application.getString(R.string.deleted_success));
                } else {
                    mRootView.showMessage(application.getString(R.string.deleted_failure));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mRootView.hideLoading();
                mRootView.showMessage(application.getString(R.string.deleted_failure));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }
}
