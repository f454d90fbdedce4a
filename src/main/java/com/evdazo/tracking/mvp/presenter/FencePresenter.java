/*
 * Runs the electronic fence screen's server calls: it lists fences and warning fences, creates,
 * updates and deletes a fence, and reverse-geocodes a map point through the map fragment. Each
 * request follows the same path. It shows loading on the view, subscribes to an observable on the
 * io scheduler, delivers on the main thread bound to the view's lifecycle, and then turns the
 * response's ret code into a view callback or a snackbar. A ret of 401 clears the session and
 * opens the login screen.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;
import android.content.Intent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.contract.ElectronicFenceModel;
import com.evdazo.tracking.contract.FenceView;
import com.evdazo.tracking.mvp.model.bean.FenceBean;
import com.evdazo.tracking.mvp.model.bean.FenceListPageBean;
import com.evdazo.tracking.mvp.model.bean.FenceResultBean;
import com.evdazo.tracking.mvp.model.bean.WarningFenceBean;
import com.evdazo.tracking.mvp.model.bean.WarningFencePageBean;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;
import com.evdazo.tracking.mvp.ui.fragment.GoogleMapView;
import com.evdazo.tracking.util.AppHelper;
import com.evdazo.tracking.util.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class FencePresenter extends BasePresenter<ElectronicFenceModel, FenceView> {
    /**
     * These fields are not assigned in this class. Every request passes errorHandler to its
     * subscriber and reads strings and the session through application, so both must be set before
     * the first call.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public FencePresenter(ElectronicFenceModel model, FenceView rootView) {
        super(model, rootView);
    }

    /**
     * Loads the user's fence list. Loading is hidden at the top of onNext, before any branch runs,
     * so it is dismissed for every ret code as well as on error.
     */
    public void loadFenceList() {
        mRootView.showLoading();
        mModel.fetchFenceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<FenceListPageBean>(errorHandler) {
                    @Override
                    public void onNext(FenceListPageBean bean) {
                        mRootView.hideLoading();
                        switch (bean.ret) {
                            case 0:
                                List<FenceBean> data = bean.data;
                                // For example, ret 0 with a null or empty data list hides loading
                                // but skips showFences, so no view method receives the result.
                                if (data != null && data.size() > 0) {
                                    mRootView.showFences(data);
                                }
                                break;
                            case 401:
                                // Session no longer valid: clear it and go back to login
                                UserSession.logout(application);
                                mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
                                break;
                            default:
                                // Any other ret code, including 404, falls through to the server's
                                // own message text.
                                ArmsUtils.snackbarText(bean.message);
                                break;
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // super.onError hands the failure to the RxErrorHandler. Without the
                        // hideLoading after it, a network error would leave the indicator showing.
                        super.onError(e);
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * No loading indicator is shown for this lookup. The resolved address is handed to the view
     * through showAddress.
     */
    public void fetchAddress(double lat, double lng, GoogleMapView googleMapView) {
        // The geocode observable comes from the map fragment rather than the model, but it still
        // runs on io and is disposed with the view's lifecycle.
        googleMapView.reverseGeocode(lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String address) {
                        mRootView.showAddress(address);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called here, so the failure bypasses errorHandler
                        // and the user sees only the fixed no-location message.
                        ArmsUtils.snackbarText(application.getString(R.string.no_location_found));
                    }
                });
    }

    /**
     * On success the view receives position exactly as passed in; this method never adjusts
     * it.
     */
    public void deleteFence(int id, int position) {
        mRootView.showLoading();
        mModel.deleteFence(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BasePageBean>(errorHandler) {
                    @Override
                    public void onNext(BasePageBean bean) {
                        mRootView.hideLoading();
                        // The mapping is: 0 tells the view the fence at position is gone, 404 and
                        // 10203 show fixed localized messages, 401 ends the session, and anything
                        // else shows the server message.
                        switch (bean.ret) {
                            case 0:
                                mRootView.showFenceDeleted(position);
                                break;
                            case 404:
                                ArmsUtils.snackbarText(application.getString(R.string.unbind_device));
                                break;
                            case 401:
                                UserSession.logout(application);
                                mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
                                break;
                            case 10203:
                                ArmsUtils.snackbarText(application.getString(R.string.command_failed));
                                break;
                            default:
                                ArmsUtils.snackbarText(bean.message);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                    }
                });
    }

    public void updateFence(int id, String name, String address, int radius, double lat, double lng) {
        mRootView.showLoading();
        mModel.updateFence(id, name, address, radius, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BasePageBean>(errorHandler) {
                    @Override
                    public void onNext(BasePageBean bean) {
                        // hideLoading is queued through AppHelper.post instead of being called
                        // inline, and the switch below dispatches the result without depending on
                        // when that runnable executes. onError does the same.
                        AppHelper.post(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.hideLoading();
                            }
                        });
                        switch (bean.ret) {
                            case 0:
                                mRootView.showSuccess();
                                break;
                            case 404:
                                ArmsUtils.snackbarText(application.getString(R.string.unbind_device));
                                break;
                            case 401:
                                UserSession.logout(application);
                                mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
                                break;
                            // 40401 shows the duplicate-name message, which addFence handles the
                            // same way.
                            case 40401:
                                ArmsUtils.snackbarText(application.getString(R.string.fence_name_already_exists));
                                break;
                            case 10203:
                                ArmsUtils.snackbarText(application.getString(R.string.command_failed));
                                break;
                            default:
                                ArmsUtils.snackbarText(bean.message);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppHelper.post(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.hideLoading();
                            }
                        });
                    }
                });
    }

    /**
     * Creates a fence from the given name, address, radius and centre point. Its ret codes are
     * mapped the same way as in updateFence.
     */
    public void addFence(String fenceName, String address, int fenceRadius, double fenceLat, double fenceLng) {
        mRootView.showLoading();
        mModel.createFence(fenceName, address, fenceRadius, fenceLat, fenceLng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<FenceResultBean>(errorHandler) {
                    @Override
                    public void onNext(FenceResultBean bean) {
                        // Unlike the other requests, loading is hidden only after the switch. On
                        // 401, for example, the login screen is launched while the indicator is
                        // still up.
                        switch (bean.ret) {
                            case 0:
                                mRootView.showSuccess();
                                break;
                            case 404:
                                ArmsUtils.snackbarText(application.getString(R.string.unbind_device));
                                break;
                            case 401:
                                UserSession.logout(application);
                                mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
                                break;
                            case 40401:
                                ArmsUtils.snackbarText(application.getString(R.string.fence_name_already_exists));
                                break;
                            case 10203:
                                ArmsUtils.snackbarText(application.getString(R.string.command_failed));
                                break;
                            default:
                                ArmsUtils.snackbarText(bean.message);
                                break;
                        }
                        // This runs for every ret code, because no branch returns early.
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Follows the same flow as loadFenceList and differs only in the 401 and 404 branches.
     */
    public void loadWarningFences() {
        mRootView.showLoading();
        mModel.fetchWarningFences()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<WarningFencePageBean>(errorHandler) {
                    @Override
                    public void onNext(WarningFencePageBean bean) {
                        mRootView.hideLoading();
                        switch (bean.ret) {
                            case 0:
                                List<WarningFenceBean> data = bean.data;
                                // As with the fence list, a null or empty result calls no view
                                // method.
                                if (data != null && data.size() > 0) {
                                    mRootView.showWarningFences(data);

                                }
                                break;
                            // Unlike loadFenceList, the login screen is opened directly from
                            // application rather than through mRootView.launchActivity.
                            case 401:
                                UserSession.logout(application);
                                // Started from the application context, so a new task is required
                                Intent loginIntent = new Intent(application, ThirdLoginActivity.class);
                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                application.startActivity(loginIntent);
                                break;
                            // 404 gets a fixed message here, whereas in loadFenceList it would
                            // fall through to the server message.
                            case 404:
                                ArmsUtils.snackbarText(application.getString(R.string.unbind_device));
                                break;
                            default:
                                ArmsUtils.snackbarText(bean.message);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first. Because errorHandler and application are nulled
        // afterwards, no method here may be called once the presenter is destroyed, since each one
        // passes errorHandler to a subscriber or reads from application.
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }


}
