/*
 * Shows a policy web page in an X5WebView with a WebProgress bar above it. initData sets up the
 * page and chrome clients, chooses the cache mode from the network state, picks the URL from the
 * current locale and loads it. onRestart reloads that same URL whenever the activity returns to
 * the foreground. Both clients drive the progress bar: the chrome client advances it as progress
 * arrives and finishes it at 100. The page client also finishes it when the page ends or a load
 * fails, so the bar stops however the load ends.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.util.ConnectionManager;
import com.evdazo.tracking.util.LocaleUtils;
import com.evdazo.tracking.widget.WebProgress;
import com.evdazo.tracking.widget.X5WebView;

import java.util.Locale;

import log.core.Logger;

/**
 * 用户协议页面
 */

public class UserAgreementActivity extends BaseActivity {

    /**
     * Filled by UserAgreementActivity_ViewBinding from the layout before initData uses them, and
     * set back to null when the binding is unbound.
     */
    X5WebView mX5WebView;
    WebProgress mProgressBar;

    /**
     * Set in initData; onRestart reloads it only when it is non-empty.
     */
    private String url;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout must contain views with the webview and progressbar ids that the binding
        // looks up.
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mProgressBar.setColor(getResources().getColor(R.color.main_color));

        // The clients are attached before loadUrl, so the first load already reports progress and
        // errors to the bar.
        mX5WebView.setClients(webViewClient, webChromeClient);
        if (!ConnectionManager.isNetworkConnected()) {
            // Offline, the WebView uses a cached copy when it has one and only then tries the
            // network, so a page seen before can still appear.
            mX5WebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置缓存模式
        }
        Locale locale = LocaleUtils.getCurrentLocale();
        String lang_script = Locale.SIMPLIFIED_CHINESE.getLanguage();
        String country_code = Locale.SIMPLIFIED_CHINESE.getCountry();
        String local_lang = locale.getLanguage();
        String local_country = locale.getCountry();
        // Language and country must both match simplified Chinese: zh_CN matches, while zh_TW or a
        // bare zh does not.
        if (lang_script.equals(local_lang) && country_code.equals(local_country)) {
            url = "http://www.app-vendor.example/protocl/tracking/privacy_policy.html";
        } else {
            url = "http://www.app-vendor.example/protocl/tracking/privacy_policy.html";
        }
        mX5WebView.loadUrl(url);
        // 窗口使用半透明格式
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mX5WebView.setOverScrollMode(WebView.OVER_SCROLL_ALWAYS);
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Skips the reload if the activity restarts before initData has assigned a URL.
        if (!TextUtils.isEmpty(url)) {
            mX5WebView.loadUrl(url);
        }

    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Without this call, a failed load would leave the bar partly filled.
            mProgressBar.finishProgress();//发生错误后进度条也停止加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String protocol = url.substring(0, url.indexOf(":"));
            switch (protocol) {
                case "http":
                case "https":
                    view.loadUrl(url);
                default:
                    break;
            }
            // Returning true marks the navigation as handled here: http and https links load in
            // this same view, and other schemes do nothing.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.debug("\u9875\u9762\u5f00\u59cb\u52a0\u8f7d");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.debug("\u9875\u9762\u52a0\u8f7d\u5b8c\u6210");
            mProgressBar.finishProgress();
        }
    };
    /**
     * WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站标题以及网页加载进度等
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        //加载进度回调
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Logger.debug("\u52a0\u8f7d\u8fdb\u5ea6\u56de\u8c03=" + newProgress);
            // At 100 the bar is finished rather than set, the same end state that onPageFinished
            // produces.
            if (newProgress == 100) {
                mProgressBar.finishProgress();
            } else {
                mProgressBar.setWebProgress(newProgress);
            }
        }

        //通过回调获取网页标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.debug("\u83b7\u53d6\u7f51\u9875\u6807\u9898=" + title);
        }
    };
}
