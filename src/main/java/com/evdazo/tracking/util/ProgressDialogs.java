/*
 * Every build call creates a new ProgressDialog for the context: indeterminate, showing the app's
 * wait message string and ignoring touches outside it. The dialog is returned without being shown.
 */
package com.evdazo.tracking.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.evdazo.atracking.R;

/**
 * The app's loading dialog: an indeterminate spinner saying "Please wait…", which touches outside
 * do not dismiss.
 */
public class ProgressDialogs {

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Context context;

        Builder(Context context) {
            this.context = context;
        }

        public ProgressDialog build() {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setIndeterminate(true);
            dialog.setMessage(context.getString(R.string.please_later));
            // Only outside touches are ignored; the back key can still cancel it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
