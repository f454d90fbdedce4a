/*
 * Shows a toast for each request error it receives: lookup, connection and timeout failures become
 * the localised no-network text, and any other throwable shows its own message.
 */
package com.evdazo.tracking.app;

import android.content.Context;

import com.evdazo.atracking.R;
import com.evdazo.tracking.util.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Shows every request error that reaches the RxErrorHandler.
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        String msg = t.getMessage();
        // instanceof also matches subclasses of these three exceptions.
        if (t instanceof UnknownHostException || t instanceof ConnectException
                || t instanceof SocketTimeoutException) {
            msg = context.getString(R.string.nonetwork);
        }
        ToastUtils.showToast(context, msg);
    }
}
