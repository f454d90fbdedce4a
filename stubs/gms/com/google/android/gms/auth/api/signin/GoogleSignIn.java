// Stand-in for Play services' GoogleSignIn: the sign-in screen's answer is the account a test or
// run set with setSignInAccount; with none set (the default) the user cancels (status 12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;
    private static GoogleSignInAccount signInAccount;

    private GoogleSignIn() {
    }

    /** Sets the account the sign-in screen hands back, or null to cancel (only a test or run calls this). */
    public static void setSignInAccount(GoogleSignInAccount account) {
        signInAccount = account;
    }

    /**
     * Ignores both arguments and returns a new client each call; Play services builds the client
     * from the options.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * Ignores data; Play services reads the signed-in account from that result Intent.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (signInAccount == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(signInAccount);
    }
}
