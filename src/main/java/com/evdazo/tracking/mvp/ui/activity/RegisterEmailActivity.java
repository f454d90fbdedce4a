/*
 * Runs the email sign-up screen, where a user requests a verification code and then registers with
 * email, password and that code. initData builds a shared loading dialog, looks up the views,
 * styles the agreement links and attaches click listeners. onClick sends taps to sendCode or
 * register, which check the input and call UserService on an io thread. Results come back on the
 * main thread and drive the dialog, snackbars and finishing the screen. After a code is sent
 * successfully, handler runs a once-per-second countdown on the send-code label, using the
 * countdown field it shares with onDestroy.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.util.EmailValidator;
import com.evdazo.tracking.mvp.model.api.param.UserEmailSignUpParam;
import com.evdazo.tracking.mvp.model.api.service.UserService;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RegisterEmailActivity extends BaseActivity implements View.OnClickListener {

    private EditText emailInput;
    private EditText passwordInput;
    private EditText codeInput;
    private TextView sendCodeView;
    private Button registerButton;
    private TextView userAgreementView;
    private Context context;
    private MaterialDialog loadingDialog;

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting countdown to zero makes any tick still queued decrement to -1, take the finished
        // branch and stop rescheduling.
        countdown = 0;
    }

    /**
     * Both views must already be found by initViews, so this runs after it in initData.
     */
    private void bindListeners() {
        registerButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
    }

    /**
     * Checks password, then email, then code, and stops at the first failure with a snackbar and
     * focus on that field. The password must be at least six characters after trimming, so "abc12"
     * is rejected and "abc123" passes. Only when all checks pass are the dialog shown and the
     * request sent.
     */
    private void register() {
        //规则校验
        //校验密码
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ArmsUtils.snackbarText(getString(R.string.password_least_six));
            passwordInput.requestFocus();
            return;
        }
        //校验邮箱
        String account = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(account) || !EmailValidator.isValid(account)) {
            ArmsUtils.snackbarText(getString(R.string.emailerror));
            emailInput.requestFocus();
            return;
        }
        //校验验证码
        String captcha = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            ArmsUtils.snackbarText(getString(R.string.enter_verification_code));
            codeInput.requestFocus();
            return;
        }
        //注册
        showLoading();
        UserEmailSignUpParam param = new UserEmailSignUpParam();
        param.email = account;
        param.password = password;
        param.checkCode = captcha;
        // Sends a fixed package name with every sign-up request.
        param.packageName = "com.evdazo.atracking";

        ArmsUtils.obtainAppComponentFromContext(context)
                .repositoryManager()
                .obtainRetrofitService(UserService.class)
                .emailSignUp(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BasePageBean>(ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {

                    @Override
                    public void onNext(BasePageBean statusBean) {
                        // Return code 0 is success, 10101 and 10105 map to local messages, and any
                        // other code falls back to the server's own message text.
                        if (statusBean != null) {
                            String message = null;
                            switch (statusBean.ret) {
                                case 0:
                                    // On success the dialog stays up for two more seconds, then
                                    // the runnable hides it, shows a toast and closes the screen.
                                    showLoading();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading();
                                            Toast.makeText(RegisterEmailActivity.this, getResources().getString(R.string.action_Registered_successfully), Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    },2000);
                                    break;
                                case 10101:
                                    message = getString(R.string.hasregister);
                                    break;
                                case 10105:
                                    message = getString(R.string.codeerror);
                                    break;
                                default:
                                    message = statusBean.message;
                                    break;
                            }
                            // For every non-zero code, shows the chosen message and dismisses the
                            // dialog here, because only the success path defers dismissal.
                            if (statusBean.ret!=0){
                                ArmsUtils.snackbarText(message);
                                hideLoading();
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber passes the error to the app's rxErrorHandler; the
                        // dialog is dismissed afterwards so it does not stay on screen after a
                        // network failure.
                        super.onError(t);
                        hideLoading();

                    }
                });
    }

    /**
     * Seconds left before a new code can be requested; it is zero when no countdown is running.
     */
    int countdown = 0;

    /**
     * Created while the activity is constructed on the main thread, so its messages run on the UI
     * thread and may touch views. Message 0 starts a countdown and message 1 is one tick.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.e("9999","time = "+countdown);
                    countdown--;
                    // After case 0 sets 180, the first tick shows 179 one second later. The 180th
                    // tick reaches 0, restores the resend text and color, and re-enables the view.
                    if (countdown <= 0) {
                        sendCodeView.setText(getString(R.string.resendtext));
                        sendCodeView.setTextColor(getResources().getColor(R.color.main_color));
                        sendCodeView.setEnabled(true);
                        // countdown finished, stop ticking
                        return;
                    } else {
                        sendCodeView.setText(String.format(getString(R.string.resendcode), countdown));
                    }
                    break;
                case 0:
                    codeInput.requestFocus();
                    countdown = 180;
                    // Disabling the label blocks more sendCode taps until the countdown ends.
                    sendCodeView.setEnabled(false);
                    break;
                default:
                    return;
            }

            // Both the start message and every unfinished tick reach this line, which queues the
            // next tick one second later.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * Checks only the email, since the code request needs nothing else.
     */
    private void sendCode() {
        String email = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email)||!EmailValidator.isValid(email)) {
            ArmsUtils.snackbarText(getString(R.string.emailerror));
            emailInput.requestFocus();
            return;
        }
        showLoading();
        ArmsUtils.obtainAppComponentFromContext(context)
                .repositoryManager()
                .obtainRetrofitService(UserService.class)
                .sendCaptcha(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BasePageBean>(ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {

                    @Override
                    public void onNext(BasePageBean statusBean) {
                        if (statusBean != null) {
                            if (statusBean.ret == 0) {
                                // Starts the resend countdown only after the server accepts the
                                // request; a failure leaves the label clickable.
                                handler.sendEmptyMessage(0);
                            }else {
                                ArmsUtils.snackbarText(statusBean.message);
                            }
                            // Dismisses the dialog for both success and server-reported failure.
                            hideLoading();

                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                    }
                });
    }

    protected void initViews() {
        getIntent().getIntExtra("type", 0);

        emailInput = findViewById(R.id.et_email);
        passwordInput = findViewById(R.id.et_password);
        codeInput = findViewById(R.id.et_verification_code);
        sendCodeView = findViewById(R.id.tv_send_code);
        registerButton = findViewById(R.id.btn_register);

        userAgreementView = findViewById(R.id.tv_use_app);
        // Fills the {0} and {1} placeholders with the localized agreement and policy titles. The
        // spans are then placed by where those titles land in the final text.
        String agreeText = getString(R.string.agree_register_to_use_app);
        String userAgreement = getString(R.string.user_agreement);
        agreeText = agreeText.replace("{0}", userAgreement);

        String privacyPolicy = getString(R.string.privacy_policy);
        agreeText = agreeText.replace("{1}", privacyPolicy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreeText);
        //用户协议
        int indexUser = agreeText.indexOf(userAgreement);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent userIntent = new Intent(RegisterEmailActivity.this, UserAgreementActivity.class);
                startActivity(userIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the app's main color and underlines it, overriding the default
                // link style.
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(true);
            }
        }, indexUser, indexUser + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        int indexPrivacy = agreeText.indexOf(privacyPolicy);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent policyIntent = new Intent(RegisterEmailActivity.this, PrivacyPolicyActivity.class);
                startActivity(policyIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(true);
            }
        }, indexPrivacy, indexPrivacy + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpans and
        // the links would do nothing.
        userAgreementView.setMovementMethod(LinkMovementMethod.getInstance());
        userAgreementView.setText(spannableStringBuilder);
    }

    /**
     * Requires initData to have built loadingDialog first.
     */
    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Stores context for the register and sendCode calls that fetch the app component. The dialog
     * is built before the views are set up, so it exists before any click can call showLoading.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.content(R.string.please_later);
        dialogBuilder.progress(true, 0);
        loadingDialog = dialogBuilder.build();
        initViews();
        bindListeners();
    }

    /**
     * Layout resource for this screen; the findViewById calls in initViews expect it to contain
     * those view ids.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register_email;
    }

    /**
     * Only the register button and the send-code label get this listener, so the default case does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            default:
                break;
        }
    }
}
