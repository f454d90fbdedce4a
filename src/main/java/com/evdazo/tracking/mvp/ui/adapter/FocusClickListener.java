/*
 * Handles a tap on a user row's follow button and does nothing unless a user is logged in. It then
 * sends a delete-attention or an add-attention request for the row's user, chosen by the current
 * isFocusOn value. The request runs on the io scheduler, and its result is delivered on the main
 * thread to UnfocusSubscriber or FocusSubscriber. Those subscribers read holder, adapter and
 * position from this listener to update the row.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.utils.ArmsUtils;
import com.evdazo.tracking.mvp.model.api.param.RequestUserParam;
import com.evdazo.tracking.mvp.model.api.service.CommunityService;
import com.evdazo.tracking.util.UserSession;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

class FocusClickListener implements View.OnClickListener{
    final LikeUserListAdapter adapter;
    final LikeUserListAdapter.UserViewHolder holder;
    /**
     * Adapter position captured at bind time; the subscribers pass it to notifyItemChanged.
     */
    final int position;

    FocusClickListener(LikeUserListAdapter adapter, LikeUserListAdapter.UserViewHolder holder, int position) {
        this.adapter=adapter;
        this.holder=holder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if(!UserSession.isLoggedIn(adapter.activity)){
            return ;
        }
        RequestUserParam param = new RequestUserParam();
        param.access_token = UserSession.getAccessToken(adapter.activity);
        // Targets the user bound to the holder at the moment of the tap.
        param.byUserId = holder.user.userId;
        // "Y": the user is already followed
        if("Y".equals(holder.user.isFocusOn)){
            ArmsUtils.obtainAppComponentFromContext(adapter.activity).repositoryManager()
                    .obtainRetrofitService(CommunityService.class)
                    .deleteAttention(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UnfocusSubscriber(this,
                            ArmsUtils.obtainAppComponentFromContext(adapter.activity).rxErrorHandler()));
        }else{
            ArmsUtils.obtainAppComponentFromContext(adapter.activity).repositoryManager()
                    .obtainRetrofitService(CommunityService.class)
                    .addAttention(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FocusSubscriber(this,
                            ArmsUtils.obtainAppComponentFromContext(adapter.activity).rxErrorHandler()));
        }
    }
}
