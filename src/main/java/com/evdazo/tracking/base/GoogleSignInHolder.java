/*
 * Eagerly created singleton that holds one GoogleSignInClient. setSignInClient replaces the
 * client, and getSignInClient returns null until something has set it. Every caller in the process
 * shares the same client.
 */
package com.evdazo.tracking.base;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

/**
 * Keeps the Google sign-in client that ThirdLoginActivity builds, for the screens that sign out.
 */
public class GoogleSignInHolder {
    private static final GoogleSignInHolder INSTANCE = new GoogleSignInHolder();
    private GoogleSignInClient signInClient;

    public static GoogleSignInHolder getInstance() {
        return INSTANCE;
    }

    public GoogleSignInClient getSignInClient() {
        return signInClient;
    }

    public void setSignInClient(GoogleSignInClient signInClient) {
        this.signInClient = signInClient;
    }
}
