/*
 * Paged two-column grid of minute files loaded through OssFilePresenter, with pull-to-refresh,
 * load-more at the bottom, and an edit mode for deleting or downloading files. Pages of 20 are
 * requested, using the time code of the last loaded file as the cursor, and appended to fileList.
 * The selection lives in the static MinuteFileCache.files set, which the delete and download
 * actions read. The refresh spinner doubles as an in-flight flag that stops page requests from
 * overlapping.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.contract.MinuteFileView;
import com.evdazo.tracking.di.DaggerOssFileComponent;
import com.evdazo.tracking.di.OssFileListComponent;
import com.evdazo.tracking.mvp.model.bean.MinuteFile;
import com.evdazo.tracking.mvp.presenter.OssFilePresenter;
import com.evdazo.tracking.mvp.ui.adapter.AlbumAdapter;
import com.evdazo.tracking.mvp.ui.adapter.ListSelection;
import com.evdazo.tracking.util.DownloadManager;
import com.evdazo.tracking.util.MinuteFileCache;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;

import java.util.ArrayList;
import java.util.HashSet;

public class OssFileListActivity extends BaseActivity<OssFilePresenter> implements MinuteFileView {

    /**
     * Holds the accumulated pages in load order. The same list is handed to AlbumAdapter, and its
     * last element supplies the paging cursor.
     */
    ArrayList<MinuteFile> fileList = new ArrayList<>();
    private MaterialDialog loadingDialog;
    private AlbumAdapter adapter;
    private boolean editMode;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_oss_file_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        OssFileListComponent.Builder builder = DaggerOssFileComponent.builder();
        builder.appComponent(appComponent);
        builder.view(this);
        builder.build().inject(this);
    }

    /**
     * Starts true so the first bottom-reach may load. After each page it stays true only if that
     * page was full.
     */
    private boolean hasMore = true;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Set back to false in resetDownloadState when the user leaves with Back.
        Constant.allowDownloads = true;
        loadingDialog = new MaterialDialog.Builder(this).content(R.string.please_later).progress(true, 0).build();

        adapter = new AlbumAdapter(this, fileList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.edit);

        // Claiming gestures that start on the empty label keeps taps from passing through to views
        // behind it.
        mTvEmpty.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_DOWN);
        mTvEmpty.setText(R.string.no_file);

        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        // Pull-to-refresh empties the list first, so getLastTimeCode returns 0 and loading
        // restarts from the first page.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            fileList.clear();
            adapter.notifyDataSetChanged();
            requestNextPage();
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image loads pause while the grid is scrolling and resume once it settles, so
                // passing cells do not slow the scroll.
                RequestManager requestController = Glide.with(OssFileListActivity.this);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    requestController.resumeRequests();
                } else {
                    requestController.pauseRequests();
                }
            }
        });

        mRecyclerView.setRefreshListener(() -> {
            // The spinner acts as the in-flight flag. Turning it on before the request means
            // further bottom-reaches are ignored until hideLoading turns it off. Nothing is
            // requested once a short page has set hasMore to false.
            if (hasMore && !mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
                requestNextPage();
            }
        });

        adapter.setOnSelectListener(new ListSelection.SelectListener() {
            @Override
            public void onSelectionEnabledChanged(boolean isSelected) {
                // The bottom actions follow the adapter's report of whether anything is selected.
                mBottomLayout.setEnabled(isSelected);
                mBtnDelete.setEnabled(isSelected);
                mBtnDownload.setEnabled(isSelected);
            }

            @Override
            public void onEditModeChanged(boolean editMode) {
                // When the adapter itself changes edit mode, the change is mirrored here without
                // calling setSelectionMode back, which setEditMode would do.
                OssFileListActivity.this.editMode = editMode;
                OssFileListActivity.this.rightText.setText(editMode ? R.string.cancel : R.string.edit);
                OssFileListActivity.this.mBottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
            }
        });
        mRecyclerView.setAdapter(adapter);
        requestNextPage();
    }

    /**
     * Also starts the spinner, so showLoading blocks load-more the same way requestNextPage does.
     */
    public void showLoadingDialog(@StringRes int stringRes) {
        loadingDialog.setContent(stringRes);
        loadingDialog.show();
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.please_later);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    public void onClick(View view) {
        // Deletion is refused while DownloadManager reports a download in progress.
        if (view.getId() == R.id.btn_delete) {
             if(DownloadManager.downloading) {
                 showMessage(getString(R.string.please_wait_download_complete));
                 return;
             }
            //弹出确认框
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.wheter_delete_file);
            builder.positiveText(R.string.confirm).negativeText(R.string.cancel);
            // The presenter receives the whole selection set, and onFilesDeleted later removes
            // those entries from fileList.
            builder.onPositive((dialog, i) -> mPresenter.deleteFiles(MinuteFileCache.files));
            builder.onNegative((dialog, i) -> dialog.dismiss());
            builder.show();
        } else if (view.getId() == R.id.right_text) {
            toggleEditMode();
        } else if (view.getId() == R.id.btn_download) {
            downloadFiles(MinuteFileCache.files);
        }
    }

    /**
     * Queues each selected file with DownloadManager and leaves edit mode. The selection set
     * itself is not cleared here.
     */
    private void downloadFiles(HashSet<MinuteFile> files) {
        for (MinuteFile file : files) {
            DownloadManager.getInstance().start(file);
        }
        setEditMode(false);
    }

    /**
     * The single place that keeps editMode, the right-hand label, the bottom bar and the adapter's
     * selection mode in agreement.
     */
    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        rightText.setText(editMode ? R.string.cancel : R.string.edit);
        mBottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setSelectionMode(editMode);
    }

    BottomRefreshRecycleView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    public void toggleEditMode() {
        // The actions are disabled before the switch and are enabled again only by the adapter's
        // selection callback.
        mBottomLayout.setEnabled(false);
        mBtnDelete.setEnabled(false);
        mBtnDownload.setEnabled(false);
        // XOR with true flips the flag, so false becomes true and true becomes false.
        editMode ^= true;
        setEditMode(editMode);
    }

    TextView rightText;
    LinearLayout mBottomLayout;
    ImageButton mBtnDelete, mBtnDownload;
    TextView mTvEmpty;

    /**
     * Clears the shared selection, the download permission flag and the manager's listeners so no
     * global download state outlives the screen.
     */
    private void resetDownloadState() {
        MinuteFileCache.files.clear();
        Constant.allowDownloads = false;
        DownloadManager.getInstance().clearListeners();
    }

    /**
     * Each grid holder registered itself with the download manager; a screen that goes without
     * Back must not leave them there.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadManager.getInstance().clearListeners();
    }

    @Override
    public void onBackPressed() {
        //正在下载时需确认后才退出
        if (DownloadManager.downloading) {
            // Leaving during a download needs confirmation. Confirming resets the shared state and
            // finishes, and cancelling keeps the screen open.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(R.string.notice).content(R.string.downloading_exit)
                    .positiveText(R.string.confirm).onPositive((dialog, which) -> {
                resetDownloadState();
                finish();
            });
            builder.negativeText(R.string.cancel).onNegative((dialog, which) -> {
                dialog.dismiss();
            });
            builder.show();
        } else {
            resetDownloadState();
            finish();
        }
    }

    private void requestNextPage() {
        // Turns the spinner on only if it is off, because the refresh gesture has already shown
        // it.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // The page size of 20 must match the check in showMinuteFiles that sets hasMore.
        mPresenter.loadOssFiles(getLastTimeCode(), 20);
    }

    /**
     * Returns 0 for an empty list, otherwise the time code of the first domain entry of the last
     * loaded file. For example, after one full page it is the 20th file's first timeCode. The last
     * file must have at least one domain entry.
     */
    private long getLastTimeCode() {
        long timeCode = 0;
        if (fileList.size() > 0) {
            MinuteFile minuteFile = fileList.get(fileList.size() - 1);
            timeCode = minuteFile.fileDomains.get(0).timeCode;
        }
        return timeCode;
    }


    @Override
    public void showMinuteFiles(ArrayList<MinuteFile> files) {
        // A page of 20 means more may follow. A page of 13 means the end was reached, and the
        // bottom listener stops requesting.
        hasMore = (files.size() == 20);
        fileList.addAll(files);
        // The empty label depends on the whole accumulated list, not just the page that arrived.
        mTvEmpty.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFilesDeleted() {
        // removeAll matches the selected files against list entries through MinuteFile.equals.
        fileList.removeAll(MinuteFileCache.files);
        MinuteFileCache.files.clear();
        setEditMode(false);
    }
}
