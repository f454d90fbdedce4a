/*
 * Shows a web page in an X5WebView and exposes an "Android" JavaScript object to it. Through that
 * object the page can read the stored access token and open OrderPayActivity with payment details.
 * The WebViewClient intercepts every navigation: http/https links on the page's own scheme, host
 * and port load in the view, other web links go to an external app, and one custom scheme goes to
 * handleCustomUrl. The loading dialog is shown when a page starts and dismissed when it finishes.
 * onStart reloads the page each time the screen comes to the front.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.util.JsInterface;
import com.evdazo.tracking.util.ProgressDialogs;
import com.evdazo.tracking.widget.X5WebView;

import timber.log.Timber;

public class ServicePackageActivity extends BaseActivity {
    /**
     * The address can be overridden with the "tracking.servicePackageUrl" system property;
     * otherwise the built-in default is used.
     */
    private static final String PAGE_URL = System.getProperty("tracking.servicePackageUrl", "http://203.0.113.52/#/servicePackage");
    X5WebView mX5WebView;
    private ProgressDialog progressDialog;
    /**
     * Held so the JavaScript interface methods can reach the activity for the token lookup and for
     * starting OrderPayActivity.
     */
    private Context context;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_service_package;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        progressDialog = ProgressDialogs.createBuilder(this).build();
        mX5WebView.setClients(webViewClient,webChromeClient);
        mX5WebView.loadUrl(PAGE_URL);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);   //设置webview透明
        mX5WebView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        mX5WebView.addJavascriptInterface(new JsInterface() {
            @JavascriptInterface
            public String getAppToken(){
                // Returns the token from UserSession to whatever script calls
                // Android.getAppToken().
                return UserSession.getAccessToken(context);
            }

            @JavascriptInterface
            public void goPay(String deviceMac,String businessCode,String amount){
                Intent i = new Intent(context,OrderPayActivity.class);
                i.putExtra("deviceMac",deviceMac);
                i.putExtra("businessCode",businessCode);
                i.putExtra("amount",amount);
                startActivity(i);
            }
        }, "Android");
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    private boolean isPageOrigin(String url) {
        Uri page = Uri.parse(PAGE_URL);
        Uri target = Uri.parse(url);
        return page.getScheme().equalsIgnoreCase(target.getScheme())
                && page.getHost().equalsIgnoreCase(target.getHost())
                && page.getPort() == target.getPort();
    }

    private void openExternal(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w("tag", "no activity for " + url);
        }
    }

    private void handleCustomUrl(String url) {
        // Only the part after the first colon is examined, so a URL whose second segment is
        // "getToken" triggers the call whatever follows.
        String[] strs = url.split(":");
        if (strs.length > 1) {
            switch (strs[1]) {
                case "getToken": {
                    // Posted to the WebView so the script runs on its thread. The fixed argument
                    // is sent to the page's getToken function, and the returned value is only
                    // logged.
                    mX5WebView.post(()->{
                        mX5WebView.evaluateJavascript("javascript:getToken('123456')", value -> Log.i("tag","js返回的结果:"+value));
                    });
                    break;
                }
            }
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
            Timber.d("页面加载完成", new Object[0]);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Timber.d("页面开始加载", new Object[0]);
            showLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The scheme is taken as everything before the first colon. Schemes other than http,
            // https and the custom one fall through and are ignored.
            switch (url.substring(0,url.indexOf(":"))){
                case "http":
                case "https":
                    if (isPageOrigin(url)) {
                        view.loadUrl(url);
                    } else {
                        openExternal(url);
                    }
                    break;
                case "hankoutdoors":
                    handleCustomUrl(url);
                    break;
            }
            // Returning true for every URL means the WebView never navigates on its own. Allowed
            // pages load only through the explicit loadUrl call above.
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        /**
         * 网页加载过程中回调加载进度
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Timber.d("加载进度回调=" + newProgress, new Object[0]);
        }

        /**
         * 拿到网页标题时回调
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Timber.d("获取网页标题=" + title, new Object[0]);
        }
    };


    public void showLoading() {
        // The guard keeps repeated page starts, such as redirects or the reload in onStart, from
        // showing the dialog twice.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, including the first, right after initData's loadUrl.
        mX5WebView.reload();
    }
}
