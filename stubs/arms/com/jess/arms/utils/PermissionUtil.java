// Stand-in for MVPArms' PermissionUtil: asks for runtime permissions through RxPermissions and
// reports granted, denied, or denied with "never ask again".
package com.jess.arms.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PermissionUtil {
    private PermissionUtil() {
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    public static void requestPermission(final RequestPermission requestPermission, final RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission))
                needRequest.add(permission);
        }
        if (needRequest.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.request(needRequest.toArray(new String[0]))
                .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            requestPermission.onRequestPermissionSuccess();
                            return;
                        }
                        List<String> denied = new ArrayList<>();
                        List<String> neverAskAgain = new ArrayList<>();
                        for (String permission : needRequest) {
                            if (rxPermissions.isGranted(permission))
                                continue;
                            denied.add(permission);
                            if (!rxPermissions.shouldShowRequestPermissionRationale(permission))
                                neverAskAgain.add(permission);
                        }
                        // The stub makes exactly one failure call, preferring never-ask-again, and
                        // its denied list also holds those permissions; MVPArms' PermissionUtil
                        // sorts each denied permission into one of the two lists and can call both
                        // callbacks.
                        if (!neverAskAgain.isEmpty())
                            requestPermission.onRequestPermissionFailureWithAskNeverAgain(neverAskAgain);
                        else
                            requestPermission.onRequestPermissionFailure(denied);
                    }
                });
    }

    /**
     * The camera, for scanning a device's code.
     */
    public static void launchCamera(RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(requestPermission, rxPermissions, errorHandler, Manifest.permission.CAMERA);
    }

    public static void externalStorage(RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(requestPermission, rxPermissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
