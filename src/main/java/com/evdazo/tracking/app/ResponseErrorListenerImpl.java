package com.evdazo.tracking.app;

import android.content.Context;
import android.content.Intent;

import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;
import com.evdazo.tracking.util.ToastUtils;
import com.evdazo.tracking.util.UserSession;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;

/**
 * Shows every request error that reaches the RxErrorHandler. An HTTP 401 means the token is no
 * longer valid: the session is dropped and the login screen opened, as the presenters do for
 * ret 401.
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        String msg = t.getMessage();
        if (t instanceof UnknownHostException || t instanceof ConnectException
                || t instanceof SocketTimeoutException) {
            msg = context.getString(R.string.nonetwork);
        } else if (t instanceof HttpException && ((HttpException) t).code() == 401) {
            UserSession.logout(context);
            Intent intent = new Intent(context, ThirdLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            msg = context.getString(R.string.not_login);
        }
        ToastUtils.showToast(context, msg);
    }
}
