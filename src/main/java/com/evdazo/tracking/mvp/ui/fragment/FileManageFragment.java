/*
 * Shows MinuteFile items in a grid RecyclerView, with pull-to-refresh, an empty-state text and a
 * bottom bar that holds a delete button. onCreate reads the column count, type and path from the
 * arguments. initData creates a FileListPresenter, binds this fragment to it as its view, and asks
 * for external-storage permission; the first load starts only when that permission is granted.
 * Results reach the fragment through view methods such as showMinuteFiles. Selection mode lives in
 * the FileAdapter, whose listener shows the bottom bar and enables the delete button, and
 * selection mode is switched off when the fragment is hidden.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.PermissionUtil;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.ResponseErrorListenerImpl;
import com.evdazo.tracking.contract.BaseView;
import com.evdazo.tracking.contract.FileManagePresenter;
import com.evdazo.tracking.mvp.model.bean.MinuteFile;
import com.evdazo.tracking.mvp.presenter.FileListPresenter;
import com.evdazo.tracking.mvp.ui.adapter.FileAdapter;
import com.evdazo.tracking.util.MinuteFileCache;
import com.evdazo.tracking.widget.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class FileManageFragment extends BaseFragment  implements BaseView,View.OnClickListener{
    /**
     * Created in initData and bound back to this fragment. The permission callback and the refresh
     * listener both reload through it, and the delete button calls request on it.
     */
    private FileManagePresenter presenter;
    private RecyclerView recyclerView;
    private LinearLayout bottomLayout;
    private ImageButton deleteButton;
    // column number
    private int columnCount;
    /**
     * viewType and filePath come from the arguments and are passed unchanged to the adapter and to
     * every presenter.onResult load.
     */
    private int viewType;
    private String filePath;
    private FileAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyView;
    /**
     * Set in onAttach. It is the context for the adapter, the layout manager, Glide and the
     * permission request, which casts it to FragmentActivity.
     */
    protected Activity activity;
    /**
     * Follows what the adapter reports through onSelectionModeChanged, and is read through
     * isSelectionMode.
     */
    private boolean inSelectionMode = false;

    /**
     * The keys written here must match the ones read in onCreate. A missing key leaves columnCount
     * and viewType at 0 and filePath null.
     */
    public static FileManageFragment newInstance(int columnCount, int type, String path) {
        FileManageFragment fragment = new FileManageFragment();
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        args.putInt("type",type);
        args.putString("file_path",path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showMinuteFiles(ArrayList<MinuteFile> files) {
        // The adapter is built once, from the first result, and its listener ties the bottom bar
        // to the adapter's selection state. Later results only leave selection mode and redraw.
        if(adapter == null) {
            adapter = new FileAdapter(activity, files, viewType);
            recyclerView.setAdapter(adapter);
            adapter.setSelectionListener(new FileAdapter.SelectionListener() {
                @Override
                public void onButtonsEnabled(boolean enabled) {
                    deleteButton.setEnabled(enabled);
                    bottomLayout.setEnabled(enabled);
                }

                @Override
                public void onSelectionModeChanged(boolean selectionMode) {
                    inSelectionMode = selectionMode;
                    bottomLayout.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                }
            });
        }else{
            adapter.setSelectionMode(false);
            adapter.notifyDataSetChanged();
        }
        // Every result, even an empty list, hides the empty text and shows the list, because both
        // branches reach this point.
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        bottomLayout.setVisibility(View.GONE);
        if(adapter != null) {
            adapter.setSelectionMode(false);
        }
    }

    @Override
    public void showMessage(String message) {
        refreshLayout.setRefreshing(true);
    }

    public void updateSelectionMode(boolean isSelectMode){
        // The null checks cover calls made before onCreateView has built the views or before the
        // first result has built the adapter, such as a call from setUserVisibleHint.
        if(bottomLayout != null)
            bottomLayout.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        if(adapter != null){
            // Both branches set the mode. The redraw is skipped only when MinuteFileCache holds no
            // files.
            if(MinuteFileCache.files.size() > 0) {
                adapter.setSelectionMode(isSelectMode);
                adapter.notifyDataSetChanged();
            }else {
                adapter.setSelectionMode(isSelectMode);
            }
        }
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter must exist before the permission callback runs, because that callback
        // skips the load when presenter is null.
        presenter = new FileListPresenter();
        presenter.setView(this);
        requestStoragePermission();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void showLoading() {
        if(adapter != null){
            adapter.setSelectionMode(false);
            adapter.notifyDataSetChanged();
        }
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public Activity getHostActivity() {
        return this.activity;
    }

    @Override
    public Context getActivityContext() {
        return this.activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            // Deleting is handed to the presenter. The adapter's onButtonsEnabled callback is what
            // enables or disables this button.
            case R.id.btn_delete:{
                presenter.request();
                break;
            }
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, 0 and null.
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
            viewType = getArguments().getInt("type");
            filePath = getArguments().getString("file_path");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) View.inflate(getContext(), R.layout.fragment_filemanager, null);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        deleteButton = view.findViewById(R.id.btn_delete);
        refreshLayout = view.findViewById(R.id.srl);
        emptyView = view.findViewById(R.id.tv_empty);
        // Returning true for ACTION_DOWN claims the touch sequence, so touches on the empty text
        // do not reach the views beneath it.
        emptyView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_DOWN);
        emptyView.setText(R.string.no_file);
        // refresh layout setting
        refreshLayout.setEnabled(true);
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        // A pull reloads the same viewType and filePath as the first load.
        refreshLayout.setOnRefreshListener(() -> {
            presenter.onResult(viewType,filePath);
        });
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(activity, columnCount));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Glide loads are paused while the list is dragged or flinging and resumed once it
                // settles, so image loading does not compete with scrolling.
                final RequestManager requestManager = Glide.with(activity);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    requestManager.resumeRequests();
                } else {
                    requestManager.pauseRequests();
                }
            }
        });

        deleteButton.setOnClickListener(FileManageFragment.this);
        return view;
    }

    public void requestStoragePermission(){
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            // Files load only after external-storage permission is granted. If it is denied,
            // nothing loads and the list stays as it is.
            @Override
            public void onRequestPermissionSuccess() {
                if (presenter != null) {
                    presenter.onResult(viewType, filePath);
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

            }
        },new RxPermissions((FragmentActivity)activity), RxErrorHandler
                .builder().with(activity)
                .responseErrorListener(new ResponseErrorListenerImpl())
                .build());
    }

    public boolean isSelectionMode(){
        return inSelectionMode;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page ends selection mode and hides the bottom bar. Becoming visible changes
        // nothing.
        if(!isVisibleToUser){
            updateSelectionMode(false);
        }
    }
}
