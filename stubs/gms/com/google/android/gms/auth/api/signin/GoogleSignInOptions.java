// Stand-in for Play services' GoogleSignInOptions: what a sign-in asks for (nothing is kept; the
// stand-in sign-in hands back the whole account).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /**
         * Records nothing; in Play services, an account signed in without requestEmail has a null
         * e-mail.
         */
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
