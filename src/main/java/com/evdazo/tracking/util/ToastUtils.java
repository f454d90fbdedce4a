package com.evdazo.tracking.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, String txt) {
        toast = Toast.makeText(context, txt, Toast.LENGTH_SHORT);
        toast.show();
    }

}
