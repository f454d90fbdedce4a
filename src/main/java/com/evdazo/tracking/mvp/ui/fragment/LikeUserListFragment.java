/*
 * Shows, page by page, the users who liked the item whose id comes from the fragment arguments.
 * loadLikes asks the community Retrofit service for one page, runs the call on the io scheduler,
 * and handles the result on the main thread. Page 1 replaces the list, and later pages are
 * appended to it. The fields page, hasMore and users are shared by the bottom-of-list listener,
 * the swipe-to-refresh listener and the response handler. A ret of 401 ends the session and opens
 * the login screen.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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

/**
 * A fragment showing the users who liked an item, loaded page by page.
 */
public class LikeUserListFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String SOURCE_ID = "sourceid";
    /**
     * Stays 1 when no arguments are set, which gives a single-column linear list.
     */
    private int columnCount = 1;

    /**
     * The view binding assigns both views, and initData uses them, so binding must come first.
     */
    SwipeRefreshLayout refreshLayout;
    BottomRefreshRecycleView recyclerView;

    private LikeUserListAdapter adapter;
    private OnListFragmentInteractionListener listener;
    /**
     * Passed to the adapter at creation; each change to it below is followed by
     * notifyDataSetChanged.
     */
    private List<LikeUserBean> users = new ArrayList<>();

    /**
     * One-based page number; page * pageSize is how many users the pages loaded so far can hold.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Stays -1 if no arguments are supplied.
     */
    private int sourceId = -1;
    private boolean hasMore =true;
    /**
     * Holds each request's subscription so onDestroy can cancel them all together.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LikeUserListFragment() {
    }

    @SuppressWarnings("unused")
    public static LikeUserListFragment newInstance(int columnCount,int sourceId) {
        LikeUserListFragment fragment = new LikeUserListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt(SOURCE_ID, sourceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty: this fragment injects nothing and fetches its service directly in loadLikes.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Set the adapter
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            // For example, a columnCount of 3 lays users out three per row.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, columnCount));
        }
        // SpaceItemDecoration(2) adds spacing around each item.
        recyclerView.addItemDecoration(new SpaceItemDecoration(2));
        // The listener comes from the host in onAttach, which the fragment lifecycle runs before
        // initData.
        adapter = new LikeUserListAdapter(getActivity(),users,listener);
        recyclerView.setAdapter(adapter);

        recyclerView.setRefreshListener(new BottomRefreshRecycleView.RefreshListener() {
            @Override
            public void onRefresh() {
                // The page is advanced before the request, and a response with an unhandled ret
                // or a failed request steps it back. Nothing is requested once hasMore is false.
                if(hasMore) {
                    refreshLayout.setRefreshing(true);
                    page ++;
                    loadLikes();
                }
            }
        });
        // Pull-to-refresh ignores hasMore and always reloads the first page; a successful response
        // then recomputes hasMore.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadLikes();
            }


        });
        // First load, for page 1.
        loadLikes();
    }

    private void loadLikes(){

        // The service is looked up again on each call, and there is no guard against overlapping
        // requests.
        ArmsUtils.obtainAppComponentFromContext(mContext)
                .repositoryManager()
                .obtainRetrofitService(CommunityService.class)
                .getLike(sourceId,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<LikePageBean>(ArmsUtils
                        .obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered as soon as the request starts, so it is cancelled even if
                        // onDestroy runs before a response arrives.
                        requests.add(d);
                    }

                    @Override
                    public void onNext(LikePageBean pageBean) {
                        // The spinner is cleared for every response, including error codes and a
                        // null body, which leaves the list unchanged.
                        refreshLayout.setRefreshing(false);
                        if(pageBean!=null){
                            switch (pageBean.ret) {
                                case 0:
                                    // On page 1 the list is emptied first, so a refresh replaces
                                    // the old users instead of duplicating them.
                                    if(page ==1){
                                        users.clear();
                                    }
                                    if(pageBean.data!=null && pageBean.data.items!=null){
                                        users.addAll(pageBean.data.items);
                                    }
                                    adapter.notifyDataSetChanged();
                                    if(pageBean.data!=null && pageBean.data._meta!=null){
                                        // With totalCount 45 and pageSize 20, page 2 gives 45 >
                                        // 40, so hasMore stays true; page 3 gives 45 > 60, which
                                        // stops further loads. If _meta is missing, hasMore keeps
                                        // its previous value.
                                        hasMore = pageBean.data._meta.totalCount>page*pageSize;
                                    }
                                    break;
                                case 401:
                                    // A 401 ends the session and opens the login screen; the page
                                    // counter is not stepped back here.
                                    UserSession.logout(mContext);
                                    startActivity(new Intent(mContext, ThirdLoginActivity.class));
                                    break;
                                default:
                                    // step back so the failed page is requested again
                                    if (page > 1)
                                        page--;
                                    ArmsUtils.snackbarText(pageBean.message);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base class passes the failure to the app's shared error handler
                        // before the local cleanup below.
                        super.onError(t);
                        refreshLayout.setRefreshing(false);
                        if (page > 1)
                            page--;
                    }
                });

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_like_list, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener interface; any other context makes attaching fail
        // at once.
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
        // If there are no arguments, columnCount stays 1 and sourceId stays -1.
        if (getArguments() != null) {
            columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            sourceId = getArguments().getInt(SOURCE_ID);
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
        // Released on detach so the fragment no longer holds a reference to the host.
        listener = null;
    }

    /**
     * Ignored: this fragment takes no data through this call.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Must be implemented by the context this fragment is attached to.
     */
    public interface OnListFragmentInteractionListener {
    }
}
