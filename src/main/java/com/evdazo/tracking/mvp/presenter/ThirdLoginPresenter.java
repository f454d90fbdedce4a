/*
 * Handles email-and-password login and login by third-party uid for the login screen. On success,
 * both flows store the push alias, the RTM accounts, the OSS path, the live type, the user info
 * and the access token in preferences and the session. They then post attention and device-list
 * events and open MainActivity from the top activity. Requests run on IO threads, deliver on the
 * main thread and are bound to the view's lifecycle. Failure codes are mapped to messages
 * differently in the two flows.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.jess.arms.base.App;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.MainActivity;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.app.LoginManger;
import com.evdazo.tracking.event.DeviceListUpdateEvent;
import com.evdazo.tracking.event.AttentionChangedEvent;
import com.evdazo.tracking.util.AliasUtils;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.contract.UserLoginModel;
import com.evdazo.tracking.contract.ThirdLoginView;
import com.evdazo.tracking.mvp.model.bean.RtmAccount;
import com.evdazo.tracking.mvp.model.bean.UserLoginPageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ThirdLoginPresenter extends BasePresenter<UserLoginModel, ThirdLoginView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public ThirdLoginPresenter(UserLoginModel model, ThirdLoginView rootView) {
        super(model, rootView);
    }


    /**
     * email and password are final because the success callback stores them as the alias, user
     * name and password.
     */
    public void loginWithEmail(final String email, final String password) {
        mModel.login(email, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<UserLoginPageBean>(errorHandler) {
            @Override
            public void onNext(UserLoginPageBean loginBean) {
                // The indicator is hidden before the switch, so every result code clears it.
                mRootView.hideLoading();
                switch (loginBean.ret) {
                    case 0:

                        // When an earlier alias exists, the new one is set inside the delete
                        // callback, so it always follows the delete. The callback ignores whether
                        // the delete succeeded. With no earlier alias, the new one is set at once.
                        String alias = LoginManger.getAlias();
                        if (!TextUtils.isEmpty(alias)) {
                            // drop the previous alias before registering the new one
                            AliasUtils.deleteAlias(alias, (success, msg) -> {
                                AliasUtils.setAlias(email);
                            });
                        } else {
                            AliasUtils.setAlias(email);
                        }
                        // RTM accounts and the OSS path are written only when present and
                        // non-empty, so any earlier stored value stays in place otherwise.
                        // liveType is always written.
                        PreferenceUtils.putInt("key_live_type", loginBean.data.liveType);
                        RtmAccount account = loginBean.data.rtmAccount;
                        if (account != null) {
                            if (!TextUtils.isEmpty(account.getUserAccount())) {
                                PreferenceUtils.putString("key_rtm_user_account", account.getUserAccount());
                            }
                            if (!TextUtils.isEmpty(account.getDeviceAccount())) {
                                PreferenceUtils.putString("key_rtm_device_account", account.getDeviceAccount());
                            }
                        }
                        if (!TextUtils.isEmpty(loginBean.data.ossPath)) {
                            PreferenceUtils.putString("key_oss", loginBean.data.ossPath);
                        }

                        // An email login clears the third-party platform, uid and icon URL, so no
                        // leftover from a third-party session stays with this account.
                        LoginManger.saveAlias(email);
                        LoginManger.saveLoginPlatform("");
                        LoginManger.saveUid("");
                        LoginManger.saveIconUrl("");
                        LoginManger.saveUserName(email);
                        LoginManger.savePassword(password);
                        // User info and the token go into both UserSession and PreferenceUtils.
                        // They are written before the events are posted and MainActivity is
                        // started.
                        UserSession.saveUserInfo(application, loginBean.data);
                        PreferenceUtils.putString("key_user", new Gson().toJson(loginBean.data));
                        UserSession.saveAccessToken(application, loginBean.data.accessToken);
                        PreferenceUtils.putString("key_token", loginBean.data.accessToken);
                        // Only the email flow sets the channel name from the device id.
                        Constant.CHANNEL_NAME = loginBean.data.deviceId;
                        EventBus.getDefault().post(new AttentionChangedEvent());
                        EventBus.getDefault().post(new DeviceListUpdateEvent());
                        UserSession.startActivity(appManager.getTopActivity(), MainActivity.class);
                        break;
                    case 10104:
                        ArmsUtils.snackbarText(application.getString(R.string.emailorpwderror));
                        break;
                    case 10106:
                        ArmsUtils.snackbarText(application.getString(R.string.usernotfound));
                        break;
                    // Any code other than 0, 10104 or 10106 closes the login view without a
                    // message.
                    default:
                        mRootView.killMyself();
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


    /**
     * uid becomes the alias and the stored uid. nickName goes only to the request.
     */
    public void loginWithThirdParty(final String uid, final String nickName) {
        mModel.thirdPartyLogin(uid, nickName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<UserLoginPageBean>(errorHandler) {
            @Override
            public void onNext(UserLoginPageBean loginBean) {
                mRootView.hideLoading();
                switch (loginBean.ret) {
                    case 0:


                        // Unlike the email flow, the new alias is set without deleting an earlier
                        // one. The email user name, password and country code are cleared.
                        AliasUtils.setAlias(uid);
                        LoginManger.saveAlias(uid);
                        LoginManger.saveUid(uid);
                        LoginManger.saveUserName("");
                        LoginManger.savePassword("");
                        LoginManger.saveCountryCode("");
                        if (!TextUtils.isEmpty(loginBean.data.ossPath)) {
                            PreferenceUtils.putString("key_oss", loginBean.data.ossPath);
                        }
                        PreferenceUtils.putInt("key_live_type", loginBean.data.liveType);
                        RtmAccount account = loginBean.data.rtmAccount;
                        if (account != null) {
                            if (!TextUtils.isEmpty(account.getUserAccount())) {
                                PreferenceUtils.putString("key_rtm_user_account", account.getUserAccount());
                            }
                            if (!TextUtils.isEmpty(account.getDeviceAccount())) {
                                PreferenceUtils.putString("key_rtm_device_account", account.getDeviceAccount());
                            }
                        }
                        UserSession.saveUserInfo(application, loginBean.data);
                        // Serializes with the app component's Gson. The email flow creates a new
                        // Gson instead.
                        PreferenceUtils.putString("key_user", ((App) application).getAppComponent().gson().toJson(loginBean.data));
                        UserSession.saveAccessToken(application, loginBean.data.accessToken);
                        PreferenceUtils.putString("key_token", loginBean.data.accessToken);
                        EventBus.getDefault().post(new AttentionChangedEvent());
                        EventBus.getDefault().post(new DeviceListUpdateEvent());
                        UserSession.startActivity(appManager.getTopActivity(), MainActivity.class);
                        break;
                    // These codes differ from the email flow: 10105 means user not found here. The
                    // message goes through the view rather than a snackbar.
                    case 10104:
                        mRootView.showMessage(application.getString(R.string.userorpwderror));
                        break;
                    case 10105:
                        mRootView.showMessage(application.getString(R.string.usernotfound));
                        break;
                    // Other codes show the server message and leave the view open.
                    default:
                        mRootView.showMessage(loginBean.message);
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
        this.appManager = null;
        this.application = null;
    }
}
