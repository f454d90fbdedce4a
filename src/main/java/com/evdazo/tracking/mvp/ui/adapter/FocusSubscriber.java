/*
 * Handles the add-attention response for FocusClickListener; a null response is ignored, and
 * stream errors go to the RxErrorHandler passed to the superclass.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.content.Intent;

import com.jess.arms.utils.ArmsUtils;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

class FocusSubscriber extends ErrorHandleSubscriber<BasePageBean> {
    final FocusClickListener focusClickListener;

    FocusSubscriber(FocusClickListener focusClickListener, RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
        this.focusClickListener = focusClickListener;
    }

    @Override
    public void onNext(BasePageBean basePageBean) {
        if (basePageBean != null) {
            switch (basePageBean.ret) {
                // On success the user is marked as followed and only that row is rebound, which
                // switches the button to its followed text and selected state.
                case 0:
                    focusClickListener.holder.user.isFocusOn = "Y";
                    focusClickListener.adapter.notifyItemChanged(focusClickListener.position);
                    break;
                case 401:
                    // token expired: sign out and go to login
                    UserSession.logout(focusClickListener.adapter.activity);
                    focusClickListener.adapter.activity.startActivity(new Intent(focusClickListener.adapter.activity, ThirdLoginActivity.class));
                    break;
                // Any other code shows the server's message in a snackbar and leaves the follow
                // state unchanged.
                default:
                    ArmsUtils.snackbarText(basePageBean.message);
                    break;
            }
        }
    }
}
