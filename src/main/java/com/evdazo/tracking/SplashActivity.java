/*
 * Runs the launch flow in a fixed order. It shows the splash layout and makes sure the user has
 * agreed to the terms. It then tries for storage permission and, after a short delay, opens
 * MainActivity and closes. Agreement is remembered in preferences, so the dialog appears only
 * until the user taps agree; disagreeing closes the screen. The permission step stores the time of
 * each refusal and does not ask again for 48 hours. Each outcome handled here ends in enterApp,
 * which creates the app folders on older Android versions and starts the timed hand-off. onKeyDown
 * consumes the back, home and menu keys.
 */
package com.evdazo.tracking;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.app.ResponseErrorListenerImpl;
import com.evdazo.tracking.util.AppHelper;
import com.evdazo.tracking.util.PushHelper;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.mvp.ui.activity.PrivacyPolicyActivity;
import com.evdazo.tracking.mvp.ui.activity.UserAgreementActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SplashActivity extends AppCompatActivity {

    /**
     * Appended to a permission name to form the preference key that holds the time, in
     * milliseconds, of its last refusal.
     */
    public static String lastRejectionTimeSuffix = "_LAST_PERMISSION_REJECTION_TIME";

    /**
     * Reached from every permission callback and from the 48-hour skip, so the app proceeds
     * whether or not storage access was granted.
     */
    private void enterApp() {
        createAppDirectories();
        navigateToMainAfterDelay();
    }

    private void createAppDirectories() {
        // Only below Android 10 (API 29); from that version on, none of these folders are created
        // here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // app根目录
            File appPath = new File(Constant.APP_ROOT);
            // mkdirs also creates any missing parent folders, so each path is made even if its
            // parent does not exist yet.
            if (!appPath.exists()) {
                appPath.mkdirs();
            }

            // 下载目录
            File downloadPath = new File(Constant.DOWNLOAD_PATH);
            if (!downloadPath.exists()) {
                downloadPath.mkdirs();
            }

            // 临时文件目录
            File tempPath = new File(Constant.TEMP_PATH);
            if (!tempPath.exists()) {
                tempPath.mkdirs();
            }

            // 缓存目录
            File cachePath = new File(Constant.CACHE);
            if (!cachePath.exists()) {
                cachePath.mkdirs();
            }
        }
    }

    private void requestStoragePermission() {
        // The default of 0 means the permission was never refused. sinceRejection then equals the
        // current epoch time, far above the window, so the request goes ahead.
        long lastRejectionTime = PreferenceUtils.getLong(Manifest.permission.WRITE_EXTERNAL_STORAGE + lastRejectionTimeSuffix, 0L);
        // 3600000 ms is one hour, so the window is 172,800,000 ms, which still fits in an int.
        // Example: a refusal 10 hours ago gives sinceRejection 36,000,000, which is within the
        // window, so the app is entered without asking.
        long sinceRejection = System.currentTimeMillis() - lastRejectionTime;
        // 48小时内被拒绝过则不再申请
        if (sinceRejection <= 3600000 * 48) {
            enterApp();
            return;
        }

        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                // Each denied permission gets its own timestamp, though the check above reads only
                // the write-storage key.
                for (String deniedPermission : deniedPermissions) {
                    PreferenceUtils.putLong(deniedPermission + lastRejectionTimeSuffix, System.currentTimeMillis());
                }
                enterApp();
            }

            // Handled the same way as a plain refusal: the stored timestamp starts the same
            // 48-hour pause.
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                for (String deniedPermission : deniedPermissions) {
                    PreferenceUtils.putLong(deniedPermission + lastRejectionTimeSuffix, System.currentTimeMillis());
                }
                enterApp();
            }

            @Override
            public void onRequestPermissionSuccess() {
                enterApp();
            }
        }, new RxPermissions(this), RxErrorHandler.builder().with(this)
                .responseErrorListener(new ResponseErrorListenerImpl()).build());
    }

    private void checkPrivacyAgreement() {
        // A user who has already agreed goes straight on without the dialog. PushHelper.initPush
        // is called from the agree button handler below, not on this path.
        if (PreferenceUtils.getBoolean("has_agree_protocol", false)) {
            requestStoragePermission();
            AppHelper.initSdk();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.dialog_protocol, null);
        // The dialog is not cancelable, so back presses and outside touches cannot dismiss it;
        // only the two buttons close it.
        Dialog dialog = new AlertDialog.Builder(this).setView(contentView).setCancelable(false).show();
        Window window = dialog.getWindow();
        // With a transparent window background, only the inflated layout's own background is
        // drawn.
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvProtocol = contentView.findViewById(R.id.tv_protocol);
        contentView.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dialog.dismiss();
            // Saved before moving on so that the next launch takes the early path above.
            PreferenceUtils.putBoolean("has_agree_protocol", true);
            requestStoragePermission();
            AppHelper.initSdk();
            PushHelper.initPush(AppHelper.getContext());
        });
        contentView.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            // Declining closes the splash without starting anything else.
            finish();
        });

        tvProtocol.append(getString(R.string.welcome_use_app));
        tvProtocol.append("\r\n");
        tvProtocol.append(getString(R.string.protocol1));
        tvProtocol.append("\r\n");
        tvProtocol.append(Html.fromHtml(getString(R.string.youmen_protocl)));
        tvProtocol.append("\r\n");
        tvProtocol.append(getString(R.string.you_can_read_the_full_version));
        //《用户使用协议》和《隐私保护协议》点击事件
        String format = getString(R.string.user_protocol_title);
        // The title string is expected to contain {0} and {1}, which are replaced by the agreement
        // name and the policy name.
        String protocolText = format.replace("{0}", getString(R.string.user_agreement));
        String privacyText = protocolText.replace("{1}", getString(R.string.privacy_policy));

        SpannableStringBuilder ss = new SpannableStringBuilder(privacyText);
        // indexOf finds the first place the name appears in the built text, and the span covers
        // exactly its length. A missing name gives -1, a range setSpan does not accept.
        int index = privacyText.indexOf(getString(R.string.user_agreement));
        ss.setSpan(new ClickableSpan() {//设置用户使用协议点击
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, UserAgreementActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the app's main colour with an underline, in place of the
                // default link style.
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(true);
            }
        }, index, index + getString(R.string.user_agreement).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int index2 = privacyText.indexOf(getString(R.string.privacy_policy));
        ss.setSpan(new ClickableSpan() {//设置隐私保护协议点击
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(true);
            }
        }, index2, index2 + getString(R.string.privacy_policy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.append(ss);
        tvProtocol.append(getString(R.string.learn_our_protect));
        tvProtocol.append("\r\n");
        tvProtocol.append(getString(R.string.protocol3));
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void navigateToMainAfterDelay() {
        // timer emits a single value after 1.5 s and then completes. onComplete therefore runs
        // once, on the main thread because of observeOn.
        Observable.timer(1500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Finishing right after starting MainActivity takes the splash off the
                        // back stack.
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        checkPrivacyAgreement();
    }

    /**
     * The || chain short-circuits, so super.onKeyDown runs only for other keys; returning true
     * consumes the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Do not allow users to leave splash activity in any cases
        return keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME
                || (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0)
                || super.onKeyDown(keyCode, event);
    }
}
