/*
 * Sends a new avatar path and nickname to the server, then merges the returned profile fields into
 * the stored user info. It rewrites that info in preferences and posts an AttentionChangedEvent. A
 * 401 result logs out and opens the login screen. Other failures show the server message. Loading
 * is shown when the request is subscribed and hidden on any result or error.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;
import android.content.Intent;

import com.jess.arms.base.App;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.event.AttentionChangedEvent;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.contract.UserInfoView;
import com.evdazo.tracking.contract.UpdateUserModel;
import com.evdazo.tracking.mvp.model.bean.UpdateUserBean;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class UserInfoPresenter extends BasePresenter<UpdateUserModel, UserInfoView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public UserInfoPresenter(UpdateUserModel model, UserInfoView rootView) {
        super(model, rootView);
    }

    public void modifyUserInfo(String avatarPath, String nickName) {
        // The later subscribeOn(mainThread) governs where doOnSubscribe runs, so showLoading runs
        // on the main thread. The earlier subscribeOn(io) still runs the model request on an IO
        // thread.
        mModel.updateUser(avatarPath, nickName).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            mRootView.showLoading();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<UpdateUserBean>(errorHandler) {

            @Override
            public void onNext(UpdateUserBean updateUserBean) {
                mRootView.hideLoading();
                switch (updateUserBean.ret) {
                    case 0:
                        ArmsUtils.snackbarText(application.getString(R.string.Modify_success));
                        // The success snackbar shows even when data is null. In that case the
                        // method returns before touching stored info or posting the event.
                        if (updateUserBean.data == null) {
                            return;
                        }
                        // Only portrait, email, userName and nickName are copied. All other stored
                        // fields keep their earlier values before the object is rewritten under
                        // key_user.
                        UserInfoBean info = UserSession.getUserInfo(application);
                        info.portrait = updateUserBean.data.portrait;
                        info.email = updateUserBean.data.email;
                        info.userName = updateUserBean.data.userName;
                        info.nickName = updateUserBean.data.nickName;

                        PreferenceUtils.putString("key_user", ((App) application).getAppComponent().gson().toJson(info));
                        EventBus.getDefault().post(new AttentionChangedEvent());
                        break;
                    // This mirrors the payment screen: the session is cleared and the login
                    // activity is launched.
                    case 401:
                        UserSession.logout(application);
                        mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
                        break;
                    default:
                        ArmsUtils.snackbarText(updateUserBean.message);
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
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }
}
