/*
 * Shows a paged list of users from CommunityService.getAttention for the userId and sourceType
 * given to newInstance. Swipe-to-refresh reloads page one, and reaching the bottom of the list
 * loads the next page. loadAttentionPage runs the request on an IO thread and delivers it on the
 * main thread, where onNext either replaces or extends likeUsers and notifies the adapter. page
 * and hasMore are shared by both refresh paths: page is advanced before a load and stepped back
 * when it fails, and hasMore is recomputed from the server's total count. Every subscription is
 * held in requests, which onDestroy disposes.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.model.api.service.CommunityService;
import com.evdazo.tracking.mvp.model.bean.LikePageBean;
import com.evdazo.tracking.mvp.model.bean.LikeUserBean;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;
import com.evdazo.tracking.mvp.ui.adapter.LikeUserListAdapter;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;
import com.evdazo.tracking.widget.SpaceItemDecoration;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AttentionListFragment extends BaseFragment {
    SwipeRefreshLayout refreshLayout;
    BottomRefreshRecycleView recyclerView;

    /**
     * These are defaults for when no arguments were set; onCreate overwrites them from the
     * "sourcetype" and "userid" keys.
     */
    private int sourceType = 0;
    /**
     * Passed to the adapter in initData and afterwards only changed in place, followed by a
     * notify.
     */
    private List<LikeUserBean> likeUsers = new ArrayList<>();
    private LikeUserListAdapter likeAdapter;
    private OnListFragmentInteractionListener listener;

    /**
     * One-based number of the most recently requested page.
     */
    private int page = 1;
    private int pageSize = 20;
    private int userId = -1;

    /**
     * Turns false once the server reports no items beyond the current page; only the bottom
     * refresh checks it, not swipe refresh.
     */
    private boolean hasMore = true;
    private final CompositeDisposable requests = new CompositeDisposable();

    public AttentionListFragment() {
    }

    public static AttentionListFragment newInstance(int sourceType, int userId) {
        AttentionListFragment fragment = new AttentionListFragment();
        Bundle args = new Bundle();
        args.putInt("sourcetype", sourceType);
        args.putInt("userid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches using the current page and pageSize, so callers set page before calling.
     */
    private void loadAttentionPage() {
        ArmsUtils.obtainAppComponentFromContext(mContext)
                .repositoryManager()
                .obtainRetrofitService(CommunityService.class)
                .getAttention(userId, sourceType, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<LikePageBean>(ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requests.add(d);
                    }

                    @Override
                    public void onNext(LikePageBean likePageBean) {
                        // A null body skips every list change but still reaches the line below
                        // that stops the refresh spinner.
                        if (likePageBean != null) {
                            switch (likePageBean.ret) {
                                case 0:
                                    // Page one is a fresh load, so the old rows are dropped before
                                    // the new ones are added; later pages append.
                                    if(page==1){
                                        likeUsers.clear();
                                    }
                                    if (likePageBean.data!=null&&likePageBean.data.items!=null) {
                                        likeUsers.addAll(likePageBean.data.items);
                                    }
                                    likeAdapter.notifyDataSetChanged();

                                    if(likePageBean.data!=null&&likePageBean.data._meta!=null){
                                        // Example with totalCount 45 and pageSize 20: page 2
                                        // covers 40 items, and 45 > 40, so hasMore stays true;
                                        // page 3 covers 60, so hasMore becomes false. If _meta is
                                        // missing, the previous value is kept.
                                        hasMore = !(likePageBean.data._meta.totalCount<=page*pageSize);
                                    }
                                    break;
                                // A 401 ends the session and opens the login screen, leaving the
                                // list as it was.
                                case 401:
                                    UserSession.logout(mContext);
                                    startActivity(new Intent(mContext, ThirdLoginActivity.class));
                                    break;
                                default:
                                    // This undoes the increment made by the bottom refresh, so the
                                    // next scroll retries the same page; page 1 is never lowered.
                                    if(page>1){
                                        page--;
                                    }
                                    ArmsUtils.snackbarText(likePageBean.message);
                                    break;
                            }
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber hands the error to the app's shared error handler,
                        // and the rollback below matches the default branch of onNext.
                        super.onError(t);
                        if(page>1){
                            page--;
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_like_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(2));
        likeAdapter = new LikeUserListAdapter(getActivity(), likeUsers, null);
        recyclerView.setAdapter(likeAdapter);

        recyclerView.setRefreshListener(new BottomRefreshRecycleView.RefreshListener() {
            @Override
            public void onRefresh() {
                // When no more pages exist, the bottom refresh does nothing and no spinner is
                // shown.
                if (hasMore) {
                    refreshLayout.setRefreshing(true);
                    ++page;
                    loadAttentionPage();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh always restarts at page one, which clears and refills the list and
                // recomputes hasMore.
                page = 1;
                loadAttentionPage();
            }
        });
        loadAttentionPage();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails at attach time with a RuntimeException naming the
        // context.
        if (context instanceof OnListFragmentInteractionListener) {
            listener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the field defaults stay.
        if (getArguments() != null) {
            sourceType = getArguments().getInt("sourcetype");
            userId = getArguments().getInt("userid");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Request code 2 returns a row position and that row's new "isFoucs" value. A missing
            // position (-1) leaves the list unchanged; otherwise only that row is redrawn.
            case 2:
                if (data != null) {
                    int position = data.getIntExtra("position", -1);
                    if (position != -1) {
                        likeUsers.get(position).isFocusOn = data.getStringExtra("isFoucs");
                        likeAdapter.notifyItemChanged(position);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A page still in flight is dropped, since the views it would touch are unbound.
        requests.dispose();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached host activity is no longer referenced.
        listener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnListFragmentInteractionListener {
    }
}
