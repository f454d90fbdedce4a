/*
 * Lists one kind of device file from a folder in a grid and lets the user check and delete files.
 * FileListPresenter does the loading and deleting and reports back through the BaseView calls:
 * showMessage starts the spinner, showMinuteFiles or showLoading shows the list or the empty text,
 * hideLoading stops the spinner and setRefreshing ends edit mode after a delete. The adapter is
 * built on the first result and reused, and its selection callbacks drive the edit flag, the
 * bottom bar and the delete button.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.contract.BaseView;
import com.evdazo.tracking.mvp.model.bean.MinuteFile;
import com.evdazo.tracking.mvp.presenter.FileListPresenter;
import com.evdazo.tracking.mvp.ui.adapter.FileAdapter;

import java.util.ArrayList;

/**
 * One tab of the device album: the files of one kind saved from the device under a folder, in a
 * grid grouped by day. Edit mode (a long press, or setEditMode) checks files; the bottom delete
 * button removes the checked ones after confirmation.
 */
public class FileGridFragment extends BaseFragment implements BaseView {

    /** Tab kinds: 1 videos, 2 lock-up videos (kept in the folder's "lock" subfolder), 3 photos. */
    private static final int TYPE_VIDEO = 1;
    /**
     * Type 3, photos, has no constant: every type other than these two loads pictures.
     */
    private static final int TYPE_LOCK_UP = 2;

    private int columnCount;
    private int type;
    private String path;
    private FileListPresenter presenter;
    private FileAdapter adapter;
    /**
     * Written only by the adapter's onSelectionModeChanged callback, so isEditMode reflects what
     * the adapter reports.
     */
    private boolean editMode;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private View bottomLayout;
    private View deleteButton;

    /**
     * @param columnCount grid columns
     * @param mode        not used here (callers pass 0)
     * @param type        1 videos, 2 lock-up videos, 3 photos
     * @param path        the folder the device's files are saved in
     */
    public static FileGridFragment newInstance(int columnCount, int mode, int type, String path) {
        FileGridFragment fragment = new FileGridFragment();
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        args.putInt("type", type);
        args.putString("file_path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        columnCount = getArguments().getInt("column-count");
        type = getArguments().getInt("type");
        path = getArguments().getString("file_path");
        if (type == TYPE_LOCK_UP) {
            // The folder path is expected to end in a separator: "/sd/dev/" becomes
            // "/sd/dev/lock/".
            path = path + "lock/";
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filemanager, container, false);
        refreshLayout = view.findViewById(R.id.srl);
        recyclerView = view.findViewById(R.id.rv_list);
        emptyView = view.findViewById(R.id.tv_empty);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        deleteButton = view.findViewById(R.id.btn_delete);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        emptyView.setText(R.string.no_file);
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(this::loadFiles);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, columnCount));
        // The presenter deletes MinuteFileCache.files after its own confirmation dialog.
        deleteButton.setOnClickListener(v -> presenter.request());
        presenter = new FileListPresenter();
        presenter.setView(this);
        // Runs last, after the presenter has this view, since results come back through these view
        // callbacks.
        loadFiles();
    }

    private void loadFiles() {
        // FileListPresenter lists 2 pictures or 4 videos.
        presenter.onResult(type == TYPE_VIDEO || type == TYPE_LOCK_UP ? 4 : 2, path);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Does nothing before the first load has built the adapter; the editMode field follows only
     * when the adapter calls onSelectionModeChanged.
     */
    public void setEditMode(boolean editMode) {
        if (adapter != null) {
            adapter.setSelectionMode(editMode);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMinuteFiles(ArrayList<MinuteFile> minuteFiles) {
        // The presenter refills the same list on every load, so the adapter is made once.
        if (adapter == null) {
            adapter = new FileAdapter(getActivity(), minuteFiles, type);
            adapter.setSelectionListener(new FileAdapter.SelectionListener() {
                @Override
                public void onButtonsEnabled(boolean enabled) {
                    // The adapter decides when delete is available; this only mirrors it on the
                    // button.
                    deleteButton.setEnabled(enabled);
                }

                @Override
                public void onSelectionModeChanged(boolean selectionMode) {
                    editMode = selectionMode;
                    bottomLayout.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // A reload leaves edit mode, so checks made on the old list don't carry over to the
            // new one.
            adapter.setSelectionMode(false);
            adapter.notifyDataSetChanged();
        }
        // Undoes the empty state that showLoading may have set on an earlier load.
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter calls this when the folder holds no file of this kind.
     */
    @Override
    public void showLoading() {
        // Edit mode is dropped since there is nothing left to check.
        setEditMode(false);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Pairs with showMessage, which started the spinner.
        refreshLayout.setRefreshing(false);
    }

    /**
     * The presenter's messages announce a (re)load.
     */
    @Override
    public void showMessage(String message) {
        // The text is not shown; only the spinner reacts.
        refreshLayout.setRefreshing(true);
    }

    /**
     * Called after a delete: edit mode ends while the list reloads.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        setEditMode(false);
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
