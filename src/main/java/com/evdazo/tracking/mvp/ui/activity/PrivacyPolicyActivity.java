package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.evdazo.tracking.widget.WebProgress;
import com.evdazo.tracking.widget.X5WebView;

/**
 * 隐私政策页面: the twin of UserAgreementActivity (same layout and web clients), showing the
 * privacy policy page.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    private static final String URL = "http://www.app-vendor.example/protocl/tracking/privacy_policy.html";

    X5WebView mX5WebView;
    WebProgress mProgressBar;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mX5WebView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.progressbar);
        mProgressBar.setColor(getResources().getColor(R.color.main_color));
        mX5WebView.setClients(webViewClient, webChromeClient);
        // Offline, cached content is served even if stale.
        if (!ConnectionManager.isNetworkConnected()) {
            mX5WebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mX5WebView.loadUrl(URL);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            mProgressBar.finishProgress();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only http and https links are followed, in this same view.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.finishProgress();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                mProgressBar.finishProgress();
            } else {
                mProgressBar.setWebProgress(newProgress);
            }
        }
    };
}
