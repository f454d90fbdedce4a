// Stand-in for Umeng share's UMShareAPI: third-party sign-in. No platform app is installed on this
// host, so a sign-in answers an error unless a test has set the platform's result with
// setPlatformInfo; removing an authorization always completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private static final Map<SHARE_MEDIA, Map<String, String>> platformInfo = new HashMap<>();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Called by a test: the user data a later sign-in with this platform answers (keys such as
     * "accessToken" and "name"), or null to go back to answering "not installed".
     */
    public static void setPlatformInfo(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            platformInfo.remove(platform);
        } else {
            platformInfo.put(platform, new HashMap<>(data));
        }
    }

    /**
     * Answers on the calling thread from the table tests set, while the real call opens the
     * platform's app and answers later.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> data = platformInfo.get(platform);
        if (data == null) {
            listener.onError(platform, ACTION_GET_PROFILE,
                    new IllegalStateException(platform.getName() + " is not installed"));
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(data));
        }
    }

    /**
     * Completes at once with an empty map and reaches no platform, unlike the real call, which
     * revokes the authorization.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
    }

    /** Answers come straight from getPlatformInfo, so no platform screen returns a result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Does nothing here, while the real release frees what the SDK holds.
     */
    public void release() {
    }
}
