package com.evdazo.tracking.util;

/**
 * The calls a web page may make on the app through the "Android" JavaScript bridge. The
 * implementation is registered with addJavascriptInterface, and each method is annotated there
 * with @JavascriptInterface.
 */
public interface JsInterface {

    /** The signed-in session's access token. */
    String getAppToken();

    /** Opens the payment screen for the device's service package. */
    void goPay(String deviceMac, String businessCode, String amount);
}
