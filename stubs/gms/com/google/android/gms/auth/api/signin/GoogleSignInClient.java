// Stand-in for Play services' GoogleSignInClient: the sign-in Intent, sign-out and revoke, which
// finish at once.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    /**
     * Clears nothing, so the account set in GoogleSignIn still comes back on the next sign-in.
     */
    public Task<Void> revokeAccess() {
        return Tasks.forResult(null);
    }
}
