/*
 * Keeps the application context for the whole app and sets up app services at startup. init stores
 * the Application. initSdk then starts crash reporting and the file and toast helpers, installs a
 * crash-log handler, and restores the saved token and user into UserSession. init must run before
 * anything else, because getContext throws and initSdk and getLogDir use the stored Application.
 */
package com.evdazo.tracking.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.tencent.bugly.crashreport.CrashReport;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppHelper {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static Handler mainHandler = new Handler();
    private static Application application;

    /**
     * 获取全局上下文
     */
    public static Context getContext() {
        // Fails with an explicit message, rather than returning null, when init has not run.
        if (appContext == null){
            throw new NullPointerException("u should init first");
        }
        return appContext;
    }

    public static String getString(int strRes){
        return getResources().getString(strRes);
    }

    public static void init(@NonNull Context context){
        appContext = context.getApplicationContext();
        // The cast requires the passed context itself to be the Application; initSdk later casts
        // the same object to App.
        application = (Application) context;
    }

    public static void post(Runnable runnable){
        // Queues the runnable on mainHandler's looper and returns at once, without waiting for it
        // to run.
        mainHandler.post(runnable);
    }

    public static String getLogDir() {
        // Before Android Q the log folder sits under Constant.APP_ROOT. From Q on, it is the app's
        // own external files folder named log.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return Constant.APP_ROOT + "log";
        }
        return application.getExternalFilesDir("log").getAbsolutePath();
    }

    public static Resources getResources(){
        return getContext().getResources();
    }

    public static void initSdk() {
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", true);
        Constant.initFile(application);
        ToastUtils.init(application);
        // The handler captures whatever default handler exists at this point, so this order
        // decides what the crash is passed on to.
        setupCrashHandler();

        AppComponent appComponent = ((App)application).getAppComponent();
        // The token and user JSON are copied into UserSession only when they are non-empty. A user
        // JSON that fails to parse is printed and skipped, which leaves the session without user
        // info.
        String token = PreferenceUtils.getString("key_token", "");
        if (!TextUtils.isEmpty(token)) {
            UserSession.saveAccessToken(application, token);
        }
        String infoJson =  PreferenceUtils.getString("key_user", "");
        if (!TextUtils.isEmpty(infoJson)) {
            try {
                UserInfoBean info = appComponent.gson().fromJson(infoJson, UserInfoBean.class);
                if (info != null) {
                    UserSession.saveUserInfo(application, info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void setupCrashHandler() {
        // The old handler is kept before being replaced, so the crash can still be passed on after
        // the log is written.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                StringWriter sw = new StringWriter();

                File file = new File(getLogDir());
                if (!file.exists()){
                    file.mkdirs();
                }
                String fileName = "error" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new
                        Date(System.currentTimeMillis())) + ".txt";
                File logFile = new File(getLogDir(), fileName);
                PrintWriter pw;
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(logFile);
                    pw = new PrintWriter(sw);
                    // Every static field of Build is written as name:value, one per line. A field
                    // that cannot be read is skipped without stopping the loop.
                    Field[] fields = Build.class.getDeclaredFields();
                    for (Field f : fields) {
                        try {
                            String info = f.getName() + ":" + f.get(null);
                            sw.append(info + "\n");
                        } catch (Exception readError) {
                            readError.printStackTrace();
                        }
                    }
                    // The PrintWriter wraps the same StringWriter, so the stack trace follows the
                    // build fields and both reach the file in a single write.
                    e.printStackTrace(pw);
                    fileOutputStream.write(sw.toString().getBytes());

                    fileOutputStream.close();
                    pw.close();
                    sw.close();
                } catch (IllegalArgumentException writeError) {
                    writeError.printStackTrace();
                } catch (FileNotFoundException writeError) {
                    writeError.printStackTrace();
                } catch (IOException writeError) {
                    writeError.printStackTrace();
                }

                // With no earlier handler, the process exits with status 1 instead of carrying on
                // after the crash.
                if (previous != null) {
                    previous.uncaughtException(t, e);
                } else {
                    System.exit(1);
                }
                try {
                    throw e;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }
}
