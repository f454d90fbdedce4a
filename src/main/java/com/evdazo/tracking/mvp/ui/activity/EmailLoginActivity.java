/*
 * Shows the email and password login screen, sends the credentials to the login service and, on
 * success, saves the returned account data before opening MainActivity. initData must run first:
 * it sets the context field and builds the loading dialog, then calls initViews, which wires the
 * click listeners and turns two parts of the agreement text into tappable links. Each tap on the
 * login button checks the fields, shows the dialog and makes an asynchronous request. The reply
 * handler hides the dialog and branches on the ret code. Only a zero ret code writes preferences,
 * session data and the push alias, posts EventBus events and navigates.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.MainActivity;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.app.LoginManger;
import com.evdazo.tracking.event.AttentionChangedEvent;
import com.evdazo.tracking.event.DeviceListUpdateEvent;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.util.AliasUtils;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.mvp.model.api.param.UserEmailLoginParam;
import com.evdazo.tracking.mvp.model.api.service.UserService;
import com.evdazo.tracking.mvp.model.bean.RtmAccount;
import com.evdazo.tracking.mvp.model.bean.UserLoginPageBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 邮箱登录
 */

public class EmailLoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText emailInput;
    private EditText passwordInput;
    private Button loginButton;
    private TextView useAppText;
    /**
     * Trimmed copies of the inputs from the last login tap; the success handler reads these fields
     * again when the reply arrives, so they are what gets saved as alias, user name and password.
     */
    private String email;
    private String password;
    /**
     * Set to this activity in initData; the link spans, the request chain and the success handler
     * all use it, so it must be assigned before any of them runs.
     */
    private Context context;

    /**
     * Built in initData, so showLoading and hideLoading fail if called before initData has run.
     */
    private MaterialDialog loadingDialog;

    /**
     * Looks up the views, routes login, register and reset-password clicks to onClick, and builds
     * the agreement text with two clickable links.
     */
    protected void initViews() {

        emailInput = findViewById(R.id.et_email);
        passwordInput = findViewById(R.id.et_passWord);
        loginButton = findViewById(R.id.btn_login);
        useAppText = findViewById(R.id.tv_use_app);
        CheckBox cb_rember_pwd = findViewById(R.id.cb_rember_pwd);

        loginButton.setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_reset_password).setOnClickListener(this);

        String agreeText = getString(R.string.agree_login_to_use_app);
        String agreement = getString(R.string.user_agreement);
        String policy = getString(R.string.privacy_policy);
        // The template's {0} and {1} placeholders are replaced with the agreement and policy
        // strings, so the link ranges below can be found in the final text.
        agreeText = agreeText.replace("{0}", agreement).replace("{1}", policy);
        SpannableStringBuilder ssb = new SpannableStringBuilder(agreeText);
        // indexOf gives the first occurrence, so the span covers the first place the agreement
        // string appears, for exactly its length.
        int start = agreeText.indexOf(agreement);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(context, UserAgreementActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the main color and underlined in place of the default link
                // style.
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(true);
            }
        }, start, start + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Found the same way as the agreement range, in the same substituted text.
        int policyStart = agreeText.indexOf(policy);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(context, PrivacyPolicyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(true);
            }
        }, policyStart, policyStart + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, so
        // neither link would open its screen.
        useAppText.setMovementMethod(LinkMovementMethod.getInstance());

        useAppText.setText(ssb);
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Assigned before initViews so the link handlers and the login request have a context to
        // use.
        context = this;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.please_later);
        // progress(true, 0) makes the dialog an indeterminate spinner with no progress value.
        builder.progress(true, 0);
        loadingDialog = builder.build();

        // Runs after the dialog is built, so every listener it wires can already show and hide it.
        initViews();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_email_login; //EmailLoginActivity的布局
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset_password:
                UserSession.startActivity(this, ResetPwdActivity.class);
                break;
            case R.id.tv_register:
                RegisterEmailActivity.start(EmailLoginActivity.this);
                break;
            case R.id.btn_login:
                // Both values are trimmed, so leading or trailing spaces in the password are never
                // sent.
                email = emailInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();

                // Stops before the dialog or any request when either field is empty after
                // trimming.
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
                    Toast.makeText(EmailLoginActivity.this, getResources().getString(R.string.account_password_notification), Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoading();
                UserEmailLoginParam param = new UserEmailLoginParam();
                param.email = email;
                param.password = password;
                // The request also carries a fixed package name and the app's version code beside
                // the credentials.
                param.packageName = "com.evdazo.atracking";
                param.versionCode = Constant.VERSION_CODE;
                // The service call runs on the IO scheduler and the reply is observed on the main
                // thread, so onNext and onError can touch views and dialogs directly.
                ArmsUtils.obtainAppComponentFromContext(context)
                        .repositoryManager()
                        .obtainRetrofitService(UserService.class)
                        .emailLogin(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorHandleSubscriber<UserLoginPageBean>(ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                            @Override
                            public void onNext(UserLoginPageBean bean) {
                                // The dialog is hidden before branching, so it closes whatever the
                                // ret code is.
                                hideLoading();

                                // ret 0 is the only branch that saves data and navigates; 10104
                                // and 10106 each show their own string as a snackbar and leave the
                                // screen open.
                                switch (bean.ret) {
                                    case 0:
                                        // If an alias is already stored, the new alias is set only
                                        // inside the delete callback, after the delete completes
                                        // and whatever its result code; otherwise it is set at
                                        // once.
                                        String alias = LoginManger.getAlias();
                                        if (!TextUtils.isEmpty(alias)) {
                                            AliasUtils.deleteAlias(alias, (code, msg) -> AliasUtils.setAlias(email));
                                        } else
                                            AliasUtils.setAlias(email);

                                        PreferenceUtils.putInt("key_live_type", bean.data.liveType);

                                        RtmAccount account = bean.data.rtmAccount;
                                        if (account != null) {
                                            // Each account string is written only when it is
                                            // non-empty, so an empty value leaves the previously
                                            // stored one in place.
                                            if (!TextUtils.isEmpty(account.getUserAccount())) {
                                                PreferenceUtils.putString("key_rtm_user_account", account.getUserAccount());
                                            }
                                            if (!TextUtils.isEmpty(account.getDeviceAccount())) {
                                                PreferenceUtils.putString("key_rtm_device_account", account.getDeviceAccount());
                                            }
                                        }
                                        if (!TextUtils.isEmpty(bean.data.ossPath))
                                            PreferenceUtils.putString("key_oss", bean.data.ossPath);

                                        // The alias and user name become the email, and platform,
                                        // uid and icon URL are saved as empty strings.
                                        LoginManger.saveAlias(email);
                                        LoginManger.saveLoginPlatform("");
                                        LoginManger.saveUid("");
                                        LoginManger.saveIconUrl("");
                                        LoginManger.saveUserName(email);
                                        LoginManger.savePassword(password);
                                        // The user data is stored twice: through UserSession and
                                        // as Gson JSON under key_user; the token is likewise saved
                                        // both ways.
                                        UserSession.saveUserInfo(context, bean.data);
                                        PreferenceUtils.putString("key_user", new Gson().toJson(bean.data));
                                        UserSession.saveAccessToken(context, bean.data.accessToken);
                                        PreferenceUtils.putString("key_token", bean.data.accessToken);
                                        // Writes the returned device id into a static field of
                                        // Constant that other code can read.
                                        Constant.CHANNEL_NAME = bean.data.deviceId;
                                        // Both events are posted before MainActivity starts, so
                                        // registered subscribers refresh their attention and
                                        // device data.
                                        EventBus.getDefault().post(new AttentionChangedEvent());
                                        EventBus.getDefault().post(new DeviceListUpdateEvent());
                                        UserSession.startActivity(EmailLoginActivity.this, MainActivity.class);
                                        break;
                                    case 10104:
                                        ArmsUtils.snackbarText(context.getString(R.string.emailorpwderror));
                                        break;
                                    case 10106:
                                        ArmsUtils.snackbarText(context.getString(R.string.usernotfound));
                                        break;
                                    default:
                                        finish();
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // super.onError passes the error to the shared handler first; then
                                // the dialog is closed.
                                super.onError(t);
                                hideLoading();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Left empty: this activity is not injected.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    public void showLoading() {
        loadingDialog.show();
    }
}
