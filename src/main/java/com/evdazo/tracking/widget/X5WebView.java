/*
 * Applies the same settings in every constructor, so a view inflated from XML and one built in
 * code behave alike; setClients installs the navigation client and the browser-chrome client in
 * one call.
 */
package com.evdazo.tracking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the app's own pages. JavaScript and DOM storage are on, because the pages are
 * script-driven and the service page calls the app through addJavascriptInterface.
 */
public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Without DOM storage, scripts that use localStorage or sessionStorage fail on these
        // pages.
        settings.setDomStorageEnabled(true);
    }

    public void setClients(WebViewClient webViewClient, WebChromeClient webChromeClient) {
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
    }
}
