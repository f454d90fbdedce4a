/*
 * Hosts a two-tab album screen, video first and photo second, where each tab is a
 * FileManageFragment reading Constant.DOWNLOAD_PATH. The tab strip and pager are bound by
 * AlbumFragment_ViewBinding. initData builds the pager adapter and the tabs and links them in both
 * directions. setUserVisibleHint passes hiding down to any child in selection mode. onResume
 * replays a pending storage-permission request on the matching child, and setupFragmentComponent
 * injects the presenter through Dagger.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.contract.AlbumView;
import com.evdazo.tracking.di.DaggerAlbumComponent;
import com.evdazo.tracking.di.provider.AlbumModule;
import com.evdazo.tracking.mvp.presenter.AlbumPresenter;
import com.evdazo.tracking.mvp.ui.adapter.TabFragmentPagerAdapter;

public class AlbumFragment extends BaseFragment<AlbumPresenter> implements AlbumView {
    TabLayout mTabs;
    ViewPager mViewpager;
    /**
     * These child pages stay null until initData, so every other method checks them before use.
     */
    private FileManageFragment videoFragment,photoFragment;
    /**
     * When set, the next onResume asks the matching child for storage permission once and then
     * clears the flag.
     */
    private boolean videoResumePending = false;
    private boolean photoResumePending = false;

    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only hiding is forwarded; becoming visible again leaves the children's selection mode as
        // it is.
        if(!isVisibleToUser) {
            setChildrenUserVisible(false);
        }
    }

    /**
     * Only a child already in selection mode is updated, and nothing happens before initData has
     * created the children.
     */
    public void setChildrenUserVisible(boolean isVisible) {
        if (photoFragment != null && photoFragment.isSelectionMode()) {
            photoFragment.updateSelectionMode(isVisible);
        }

        if (videoFragment != null && videoFragment.isSelectionMode()) {
            videoFragment.updateSelectionMode(isVisible);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        // A child kept from an earlier initData on this instance is reused rather than replaced.
        if(videoFragment==null) {
            videoFragment = FileManageFragment.newInstance(2, 4, Constant.DOWNLOAD_PATH);
        }
        tabFragmentPagerAdapter.addFragment(videoFragment,getString(R.string.video));
        if(photoFragment==null) {
            photoFragment = FileManageFragment.newInstance(3, 2, Constant.DOWNLOAD_PATH);
        }
        tabFragmentPagerAdapter.addFragment(photoFragment,getString(R.string.photo));
        // Tabs are added by hand in the same order as the adapter pages, with video first and
        // selected, so tab index and page index match; another order would select the wrong page.
        mTabs.addTab(mTabs.newTab().setText(R.string.video),true);
        mTabs.addTab(mTabs.newTab().setText(R.string.photo));
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        // With two pages, a limit of one keeps both children alive while the other is shown.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setAdapter(tabFragmentPagerAdapter);
        // These two listeners sync selection both ways: picking a tab moves the pager, and swiping
        // the pager selects the tab.
        mTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewpager));
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabs));

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAlbumComponent
                .builder()
                .appComponent(appComponent)
                .albumModule(new AlbumModule(this))
                .build()
                .injectPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each flag is cleared after its request so a later resume does not ask again.
        if (videoResumePending && videoFragment != null) {
            videoFragment.requestStoragePermission();
            videoResumePending = false;
        }
        if (photoResumePending && photoFragment != null) {
            photoFragment.requestStoragePermission();
            photoResumePending = false;
        }
    }
}
