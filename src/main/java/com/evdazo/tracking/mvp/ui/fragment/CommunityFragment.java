/*
 * Shows a two-tab community screen, with followed activity first and newest second, linking a
 * TabLayout to a ViewPager through setupWithViewPager. The screen opens on the newest tab. When
 * this fragment is hidden, it calls onHidden on the newest list's adapter.
 */
package com.evdazo.tracking.mvp.ui.fragment;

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
import com.evdazo.tracking.mvp.ui.adapter.NewestListAdapter;
import com.evdazo.tracking.mvp.ui.adapter.TabFragmentPagerAdapter;

public class CommunityFragment extends BaseFragment {
    TabLayout mTabs;
    ViewPager mViewPager;
    private DynamicFragment dynamicFragment;
    private NewestFragment newestFragment;

    public CommunityFragment() {
        // Required empty public constructor
    }

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());

        // Fresh child fragments are created on every initData, and the order here sets the tab
        // order: index 0 is followed and index 1 is newest.
        dynamicFragment = new DynamicFragment();
        tabFragmentPagerAdapter.addFragment(dynamicFragment, getString(R.string.follow_dynamic));

        newestFragment = new NewestFragment();
        tabFragmentPagerAdapter.addFragment(newestFragment, getString(R.string.newest));
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        // With two pages, a limit of one keeps both children alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(tabFragmentPagerAdapter);
        mTabs.setupWithViewPager(mViewPager);

        // Index 1 is the newest tab, so the screen opens there rather than on the first tab.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only hiding is passed on; becoming visible does nothing here. The null checks cover a
        // hint that arrives before initData, or before the newest list has its adapter.
        if(!isVisibleToUser) {
            if (newestFragment != null) {
                NewestListAdapter adapter = newestFragment.getAdapter();
                if (adapter != null) {
                    adapter.onHidden();
                }
            }
        }
    }
}
