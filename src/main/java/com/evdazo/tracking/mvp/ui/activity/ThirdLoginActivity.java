/*
 * Login screen that offers email and password, Google sign-in and QQ through UMShareAPI. The
 * Twitter, Facebook and WeChat buttons only show a snackbar. The email, Google and QQ paths show
 * the shared loading dialog and then call ThirdLoginPresenter, either loginWithEmail or
 * loginWithThirdParty. A failed or cancelled Google or QQ attempt closes the dialog. initData
 * builds the dialog, the Google client kept in GoogleSignInHolder, and the agreement text with its
 * two links, and the click handlers depend on all three. setupActivityComponent injects the
 * presenter through ThirdLoginComponent.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.LoginManger;
import com.evdazo.tracking.base.GoogleSignInHolder;
import com.evdazo.tracking.di.ThirdLoginComponent;
import com.evdazo.tracking.di.ThirdLoginComponentImpl;
import com.evdazo.tracking.contract.ThirdLoginView;
import com.evdazo.tracking.mvp.presenter.ThirdLoginPresenter;
import com.evdazo.tracking.util.UserSession;

import java.util.Map;

import timber.log.Timber;

/**
 * <p>
 * 类描述：第三方登录页面
 */
public class ThirdLoginActivity extends BaseActivity<ThirdLoginPresenter> implements ThirdLoginView {

    /**
     * ThirdLoginActivity_ViewBinding assigns these fields and sets them back to null in its
     * unbind().
     */
    ImageView ic_twitter;

    ImageView iv_fackbook;

    ImageView iv_google;

    ImageView iv_wechat;

    LinearLayout ll_email;

    TextView tv_use_app;

    EditText et_passWord;

    EditText et_email;

    /**
     * Built once in initData and shared by every login path. The email login changes its text to
     * R.string.Is_landing, and later shows keep that text.
     */
    private MaterialDialog loadingDialog;

    /**
     * Receives UMShareAPI results for third-party login. A completed login of any platform saves
     * the platform name, but only a QQ completion goes on to the presenter. Start is only logged;
     * error and cancel also close the loading dialog.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Timber.d("onStart=" + platform.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only a QQ completion reaches the presenter, which gets the "accessToken" and "name"
            // entries of the returned map.
            Timber.d("onComplete="+data);
            // The platform is saved before the QQ check, so any completion records the platform's
            // name.
            LoginManger.saveLoginPlatform(platform.name());
            if (SHARE_MEDIA.QQ.getName().equals(platform.getName())) {
                mPresenter.loginWithThirdParty(data.get("accessToken"),data.get("name"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Timber.d("onError="+platform.getName());
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Timber.d("onCancel="+platform.getName());
            hideLoading();
        }
    };

    /**
     * getResult throws ApiException when sign-in failed. Its status code is logged, and the
     * failure is then handled like a null account.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            handleSignInAccount(account);
        } catch (ApiException e) {
            Log.e("9999", "signInResult:failed code=" + e.getStatusCode());
            handleSignInAccount(null);
        }
    }

    /**
     * A null account only closes the dialog. Otherwise the account email goes in the first
     * argument of loginWithThirdParty, the place that QQ fills with its access token.
     */
    private void handleSignInAccount(@Nullable GoogleSignInAccount account) {
        if (account == null) {
            hideLoading();
            return;
        }
        String email = account.getEmail();
        mPresenter.loginWithThirdParty(email, account.getDisplayName());
    }

    /**
     * Builds a client that also requests the email and stores it in GoogleSignInHolder. The
     * iv_google click reads the client back from there, so this must run before that click.
     */
    private void signInWithGoogle() {
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gsoBuilder.requestEmail();
        GoogleSignInOptions gso = gsoBuilder.build();
        GoogleSignInHolder.getInstance().setSignInClient(GoogleSignIn.getClient(this, gso));
    }

    @Override
    public void hideLoading() {
        // Depends on loadingDialog having been built in initData.
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }


    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here, before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Delegates to the default launch behaviour of ThirdLoginView.
        ThirdLoginView.super.launchActivity(intent);
    }

    @Override
    public void killMyself() {
        ThirdLoginView.super.killMyself();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.please_later);
        builder.progress(true, 0);
        loadingDialog = builder.build();


        signInWithGoogle();


        getIntent().getBooleanExtra("isFromSignUp", false);

        // The {0} and {1} placeholders are replaced with the two link texts. The result is then
        // searched for each link text to find where its span goes.
        String agree = getString(R.string.agree_login_to_use_app);
        String userAgreement = getString(R.string.user_agreement);
        String withAgreement = agree.replace("{0}", userAgreement);
        String privacyPolicy = getString(R.string.privacy_policy);
        String agreeText = withAgreement.replace("{1}", privacyPolicy);
        SpannableStringBuilder agreeSpans = new SpannableStringBuilder(agreeText);


        int agreementStart = agreeText.indexOf(userAgreement);
        if(agreementStart>=0) {
            agreeSpans.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //跳转协议
                    Intent intent = new Intent(ThirdLoginActivity.this, UserAgreementActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link in the main colour with an underline in place of the text's
                    // normal style.
                    ds.setColor(getResources().getColor(R.color.main_color));
                    ds.setUnderlineText(true);
                }
            }, agreementStart, agreementStart + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int policyStart = agreeText.indexOf(privacyPolicy);
        if(policyStart>=0) {
            agreeSpans.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(ThirdLoginActivity.this, PrivacyPolicyActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.main_color));
                    ds.setUnderlineText(true);
                }
            }, policyStart, policyStart + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what passes taps to the ClickableSpan objects. Without it the
        // links do not respond.
        tv_use_app.setMovementMethod(LinkMovementMethod.getInstance());
        tv_use_app.setText(agreeSpans);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_third_login;
    }



    /**
     * Handles all eight views that ThirdLoginActivity_ViewBinding wires to this method, telling
     * them apart by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_twitter:
                ArmsUtils.snackbarText(getString(R.string.this_feature_is_under_development));
                break;
            case R.id.iv_fackbook:
                ArmsUtils.snackbarText(getString(R.string.this_feature_is_under_development));
                break;
            case R.id.iv_google:
                showLoading();
                // The request code 9001 must match the check in onActivityResult, or the sign-in
                // result is never read.
                startActivityForResult(GoogleSignInHolder.getInstance().getSignInClient().getSignInIntent(), 9001);
                break;
            case R.id.iv_wechat:
                ArmsUtils.snackbarText(getString(R.string.this_feature_is_under_development));
                break;
            case R.id.iv_qq:
                showLoading();
                // The result arrives in authListener, and UMShareAPI needs the onActivityResult
                // forwarding below to deliver it.
                UMShareAPI.get(this).getPlatformInfo(ThirdLoginActivity.this, (SHARE_MEDIA.QQ), authListener);
                break;
            case R.id.login:
                // Both values are trimmed. If either is empty, a toast is shown and no dialog or
                // request follows.
                String account = et_email.getText().toString().trim();
                String password = et_passWord.getText().toString().trim();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    Toast.makeText(this, getResources().getString(R.string.account_password_notification), Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingDialog.setContent(R.string.Is_landing);
                loadingDialog.show();
                mPresenter.loginWithEmail(account, password);
                break;
            case R.id.tv_reset_password:
                UserSession.startActivity(this, ResetPwdActivity.class);
                break;

            case R.id.tv_sign_in:
                RegisterEmailActivity.start(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the result code check, so UMShareAPI also sees cancelled and failed
        // results.
        UMShareAPI.get(ThirdLoginActivity.this).onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK closes the loading dialog and stops here.
        if (resultCode != RESULT_OK) {
            hideLoading();
            return;
        }
        // 9001: Google 登录请求
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view, then injects mPresenter into
        // this activity.
        ThirdLoginComponent.Builder componentBuilder = ThirdLoginComponentImpl.builder();
        componentBuilder.appComponent(appComponent);
        componentBuilder.view(this);
        componentBuilder.build().inject(this);
    }
}
