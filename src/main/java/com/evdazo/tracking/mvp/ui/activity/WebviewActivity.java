/*
 * initData sets the title from the intent, colors the progress bar, installs the two clients and
 * loads the url. From then on the clients drive the bar: the chrome client reports progress, and
 * progress 100, a finished page or a reported error each end it. The layout is
 * activity_user_agreement, the same one the user agreement screen's resource name points to.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.widget.WebProgress;
import com.evdazo.tracking.widget.X5WebView;

/**
 * Shows a web page: the "url" extra is loaded and the "title" extra is the screen's title.
 */
public class WebviewActivity extends BaseActivity {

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
        setTitle(getIntent().getStringExtra("title"));
        mX5WebView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.progressbar);
        mProgressBar.setColor(getResources().getColor(R.color.main_color));
        // The clients go in before loadUrl, so the first page's progress and errors already reach
        // the bar.
        mX5WebView.setClients(webViewClient, webChromeClient);
        mX5WebView.loadUrl(getIntent().getStringExtra("url"));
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
            // Returning true in every case keeps the view from navigating by itself, so links of
            // any other scheme open nothing.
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
            // Progress 40 moves the bar to 40. Progress 100 calls finishProgress instead of
            // setWebProgress.
            if (newProgress == 100) {
                mProgressBar.finishProgress();
            } else {
                mProgressBar.setWebProgress(newProgress);
            }
        }
    };
}
