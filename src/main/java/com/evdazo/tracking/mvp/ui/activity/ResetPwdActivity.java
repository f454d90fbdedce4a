/*
 * Drives the password-reset screen: the user asks for a verification code by email, waits out a
 * resend countdown, then submits email, new password and code. Both requests go through
 * UserService on an IO thread and report back on the main thread. The Handler is the shared timer
 * and message channel. Message 8 starts the countdown, message 9 ticks it once per second, and the
 * countdown field holds the seconds left. The loading dialog built in initData must exist before
 * sendCode or submit run, since both show it.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.util.EmailValidator;
import com.evdazo.tracking.mvp.model.api.param.UserEmailResetPwdParam;
import com.evdazo.tracking.mvp.model.api.service.UserService;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * The view fields are filled by ResetPwdActivity_ViewBinding. The send-code label gets its click
 * wiring there too, so only the reset button is wired in this class.
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_email;
    EditText et_passWord;
    EditText et_email;
    EditText mCode;
    TextView mSendcode;
    Button resetButton;
    /**
     * Seconds left before another code may be requested. Message 8 sets it to 180 and onDestroy
     * sets it to 0, so the starting value here is always overwritten before a countdown runs.
     */
    private int countdown = 60;

    private void setClickListener() {
        resetButton.setOnClickListener(this);
    }

    // 1: 提示消息；8: 开始验证码倒计时；9: 倒计时每秒刷新
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs first for every message, so any message also dismisses the loading dialog.
            hideProgress();
            switch (msg.what) {
                case 8:
                    mSendcode.requestFocus();
                    // Worked example: this sets 180 and posts the first tick for one second later.
                    // Each tick lowers the value by one and shows it (179, 178, …), so after 180
                    // ticks it reaches 0 and the label becomes clickable again.
                    countdown = 180;
                    mSendcode.setEnabled(false);
                    handler.sendEmptyMessageDelayed(9, 1000);
                    break;
                case 9:
                    Log.e("9999", "time = " + countdown);
                    countdown--;
                    // Once the views are unbound the label field is null, so the tick loop cancels
                    // any queued ticks instead of touching the view.
                    if (mSendcode == null) {
                        handler.removeMessages(9);
                    } else {
                        // At zero no further tick is posted, which ends the loop; the label, its
                        // color and clickability are restored.
                        if (countdown <= 0) {
                            mSendcode.setText(getString(R.string.resendtext));
                            mSendcode.setTextColor(getResources().getColor(R.color.mainColor));
                            mSendcode.setEnabled(true);
                        } else {
                            mSendcode.setText(String.format(getString(R.string.resendcode), countdown));

                            handler.sendEmptyMessageDelayed(9, 1000);
                        }
                    }
                    break;
                case 1:
                    String text = (String) msg.obj;
                    ArmsUtils.snackbarText(text);
                    break;
            }
        }
    };

    private MaterialDialog loadingDialog;

    /**
     * Both helpers use loadingDialog, which exists only after initData has run.
     */
    private void showProgress() {
        loadingDialog.show();
    }

    private void hideProgress() {
        loadingDialog.dismiss();

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_resetpwd;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // progress(true, 0) makes an indeterminate spinner with no maximum.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.please_later);
        builder.progress(true, 0);
        loadingDialog = builder.build();

        resetButton = findViewById(R.id.resetpwd);
        setClickListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetpwd:
                submit();
                break;
        }
    }

    /**
     * Reached from the send-code label's click. The email must be non-empty and pass
     * EmailValidator, otherwise a snackbar is shown and no request is made. A response with ret 0
     * posts message 8 to start the countdown. Any other ret shows the server's message text.
     */
    public void sendCode() {
        mCode.requestFocus();
        String email = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !EmailValidator.isValid(email)) {
            ArmsUtils.snackbarText(getString(R.string.emailerror));
            et_email.requestFocus();
            return;
        }

        showProgress();

        ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(UserService.class)
                .sendCaptcha(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BasePageBean>(ArmsUtils.obtainAppComponentFromContext(ResetPwdActivity.this).rxErrorHandler()) {
                    @Override
                    public void onNext(BasePageBean basePageBean) {
                        if (basePageBean != null) {
                            if (basePageBean.ret == 0) {
                                handler.sendEmptyMessage(8);
                            } else {
                                ArmsUtils.snackbarText(basePageBean.message);
                            }
                            hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber reports the error through the app's RxErrorHandler;
                        // the dialog still has to be closed here.
                        super.onError(t);
                        hideProgress();

                    }
                });
    }

    /**
     * Checks run in order — password, then email, then code — and stop at the first failure,
     * focusing the offending field. The password counts its length after trimming, so "  abc12 "
     * (five characters) is rejected.
     */
    public void submit() {
        String pwd = et_passWord.getText().toString().trim();
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ArmsUtils.snackbarText(getString(R.string.password_least_six));
            et_passWord.requestFocus();
            return;
        }
        String email = et_email.getText().toString().trim();
        // An empty email skips validation and is sent as an empty string; only a non-empty one
        // must pass EmailValidator.
        if (!TextUtils.isEmpty(email)) {
            if (!EmailValidator.isValid(email)) {
                ArmsUtils.snackbarText(getString(R.string.emailerror));
                et_email.requestFocus();
                return;
            }

        }

        String code = mCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ArmsUtils.snackbarText(getString(R.string.enter_verification_code));
            mCode.requestFocus();
            return;
        }

        showProgress();

        UserEmailResetPwdParam param = new UserEmailResetPwdParam();
        param.email = email;
        param.password = pwd;
        param.checkCode = code;
        ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(UserService.class)
                .resetPassword(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BasePageBean>(ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(BasePageBean resetBean) {
                        if (resetBean != null) {
                            if (resetBean.ret == 0) {
                                // On success the dialog stays visible for 2000 ms; the toast and
                                // finish() happen after that delay.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();
                                        Toast.makeText(ResetPwdActivity.this, getResources().getString(R.string.modified_successfully), Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }, 2000);
                            } else {
                                String messageString;
                                // Two codes are shown with local string resources (10105 →
                                // usernotfound, 10106 → codeerror); any other code shows the
                                // server's message.
                                switch (resetBean.ret) {
                                    case 10105:
                                        messageString = getString(R.string.usernotfound);
                                        break;
                                    case 10106:
                                        messageString = getString(R.string.codeerror);
                                        break;
                                    default:
                                        messageString = resetBean.message;
                                }

                                ArmsUtils.snackbarText(messageString);
                                hideProgress();

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideProgress();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A tick already queued then lowers this to -1. It either hits the null-label check or the
        // at-or-below-zero branch, and posts no further tick.
        countdown = 0;
    }
}
