/*
 * Shows three FileGridFragment pages in a ViewPager with matching tabs, and passes edit mode
 * changes on to those pages. onCreateView builds the tabs and the adapter each time the view is
 * made. The child fragments stay in fields and are reused, so edit mode state carries over when
 * the view is rebuilt. It also sets the shared Constant.allowDownloads flag and registers one
 * broadcast receiver; onDestroy clears the flag and unregisters it. Between onStart and onStop the
 * receiver applies each broadcast flag to the page on screen, and losing user visibility takes
 * every page out of edit mode.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.mvp.ui.adapter.TabFragmentPagerAdapter;

public class MediaBrowserFragment extends BaseFragment {

    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * Page order is lock up, video, photo, so pager positions 0, 1 and 2 map to these;
     * isAnyEditMode, setEditMode and the receiver all read these fields.
     */
    private FileGridFragment videoFragment, photoFragment, lockUpFragment;
    private ViewPager viewPager;

    public static MediaBrowserFragment newInstance() {
        return new MediaBrowserFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    private TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_square, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        // A new adapter is made on each view build and uses the child fragment manager, so the
        // pages are owned by this fragment.
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        if (lockUpFragment == null) {
            lockUpFragment = FileGridFragment.newInstance(2, 0, 2, Constant.DOWNLOAD_PATH);
        }
        // The lock up tab is added first and selected, and the other two tabs are added after the
        // pages, so tab order matches adapter order.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.lock_up), true);
        pagerAdapter.addFragment(lockUpFragment, getString(R.string.lock_up));

        if (videoFragment == null) {
            videoFragment = FileGridFragment.newInstance(2, 0, 1, Constant.DOWNLOAD_PATH);
        }
        pagerAdapter.addFragment(videoFragment, getString(R.string.video));

        if (photoFragment == null) {
            photoFragment = FileGridFragment.newInstance(2, 0, 3, Constant.DOWNLOAD_PATH);
        }
        pagerAdapter.addFragment(photoFragment, getString(R.string.photo));

        tabLayout.addTab(tabLayout.newTab().setText(R.string.video));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.photo));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs never recreates a grid.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // The two listeners sync both ways: a tab tap moves the pager, and a swipe selects the
        // tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The static flag stays true while this fragment lives and goes back to false in
        // onDestroy.
        Constant.allowDownloads = true;

        registerEditModeReceiver();
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Constant.allowDownloads = false;
        // This is the only unregister, and it pairs with the one-time registration guarded in
        // registerEditModeReceiver.
        mContext.unregisterReceiver(editModeReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        hidden = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        hidden = true;
    }

    // While stopped, edit mode broadcasts are ignored.
    private boolean hidden = true;

    /**
     * The null checks give false before onCreateView has created the pages.
     */
    public boolean isAnyEditMode() {
        return (photoFragment != null && photoFragment.isEditMode()) || (videoFragment != null && videoFragment.isEditMode()) || (lockUpFragment != null && lockUpFragment.isEditMode());
    }

    /**
     * Only pages already in edit mode are touched, so false takes every page out of edit mode and
     * true changes nothing.
     */
    public void setEditMode(boolean editMode) {
        if (photoFragment != null && photoFragment.isEditMode()) {
            photoFragment.setEditMode(editMode);
        }
        if (videoFragment != null && videoFragment.isEditMode()) {
            videoFragment.setEditMode(editMode);
        }
        if (lockUpFragment != null && lockUpFragment.isEditMode()) {
            lockUpFragment.setEditMode(editMode);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving view, for example on a parent pager swipe, drops any open selection on every
        // page.
        if (!isVisibleToUser) {
            setEditMode(false);
        }
    }

    private void registerEditModeReceiver() {
        // The view may be built again while the fragment lives; its one receiver stays registered.
        if (editModeReceiver != null) {
            return;
        }
        editModeReceiver = new EditModeReceiver();
        // The action must equal the string the sender broadcasts, and onReceive switches on the
        // same literal.
        IntentFilter filter = new IntentFilter("com.adai.gkdnavi.fragment.FileGridNewFragment.editModeChange");
        mContext.registerReceiver(editModeReceiver, filter);
    }

    private EditModeReceiver editModeReceiver;

    // Applies an edit mode change to the fragment of the current tab.
    private class EditModeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // hidden starts true and is cleared in onStart, so broadcasts before the first start
            // are also dropped.
            if (hidden) return;
            switch (intent.getAction()) {
                case "com.adai.gkdnavi.fragment.FileGridNewFragment.editModeChange":
                    // A broadcast without the extra counts as false and ends edit mode.
                    boolean isEditMode = intent.getBooleanExtra("isEditMode", false);
                    if (viewPager != null) {
                        int currentItem = viewPager.getCurrentItem();
                        // Picks the page by pager position; for example, position 1 selects
                        // videoFragment, and any position other than 0 or 1 falls to
                        // photoFragment.
                        FileGridFragment fragment = currentItem == 0 ? lockUpFragment : currentItem == 1 ? videoFragment : photoFragment;
                        fragment.setEditMode(isEditMode);
                    }
                    break;
            }
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
