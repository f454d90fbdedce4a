/*
 * Hosts the main screen: a three-page ViewPager (home, Wi-Fi, mine) kept in step with a row of
 * radio buttons in both directions. Swiping fires the page listener, which checks the matching
 * button. Tapping a button, wired in by the binding class, checks it and moves the pager. The
 * order of the fragment list fixes page indexes 0, 1 and 2, which the listener, the click methods
 * and onResume all assume. Showing the Wi-Fi page, by swipe or on resume, asks that fragment to
 * reconnect. A stored push alias is registered during setup and removed on destroy.
 */
package com.evdazo.tracking;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.LoginManger;
import com.evdazo.tracking.util.AliasUtils;
import com.evdazo.tracking.mvp.ui.fragment.CommunityFragment;
import com.evdazo.tracking.mvp.ui.fragment.HomeFragment;
import com.evdazo.tracking.mvp.ui.fragment.MineFragment;
import com.evdazo.tracking.mvp.ui.fragment.WifiFragment;
import com.evdazo.tracking.widget.RichRadioButton;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Package-private rather than private because the binding class assigns these views directly;
     * they stay null until it has run.
     */
    ViewPager mVp;
    RichRadioButton mRbHome;
    RichRadioButton mRbWifi;
    RichRadioButton mRbMine;
    RichRadioButton mRbCommunity;
    private HomeFragment homeFragment;
    private WifiFragment wifiFragment;
    private MineFragment mineFragment;
    /**
     * Kept so onResume can look up the fragment at the pager's current index.
     */
    private MainPagerAdapter pagerAdapter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies the layout resource id the base activity uses as its content.
        return R.layout.activity_main;
    }

    private void setupPageListener() {
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This only syncs the radio button when the user swipes. Index 1 also asks the
                // Wi-Fi fragment to reconnect, so every arrival on that page retries. The indexes
                // follow the list built in initData.
                switch (position) {
                    case 0:
                        mRbHome.setChecked(true);
                        break;
                    case 1:
                        mRbWifi.setChecked(true);
                        wifiFragment.reconnectIfNeeded();
                        break;
                    case 2:
                        mRbMine.setChecked(true);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupPageListener();
        CommunityFragment.newInstance();
        homeFragment = HomeFragment.newInstance();
        wifiFragment = new WifiFragment();
        mineFragment = MineFragment.newInstance();
        // List order is the page order: 0 home, 1 Wi-Fi, 2 mine.
        List<Fragment> fragments = new ArrayList<Fragment>() {{
            add(homeFragment);
            add(wifiFragment);
            add(mineFragment);
        }};
        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new MainPagerAdapter(fm, fragments);
        mVp.setAdapter(pagerAdapter);
        // With a limit of 2 on either side, no page among the three is torn down when the user
        // moves to another.
        mVp.setOffscreenPageLimit(2);
        mVp.setCurrentItem(0);

        // TextUtils.isEmpty treats both null and an empty alias as absent, so neither is
        // registered.
        String alias = LoginManger.getAlias();
        if (!TextUtils.isEmpty(alias))
            AliasUtils.addAlias(alias);
        // The callback is a no-op, so the screen does not wait for the re-login result.
        LoginManger.reLogin(this, () -> {
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // getItem reads the adapter's own list, so on page 1 this returns the same
            // wifiFragment instance. Any exception is printed and swallowed so resume carries on.
            Fragment fragment = pagerAdapter.getItem(mVp.getCurrentItem());
            if (fragment instanceof WifiFragment) {
                ((WifiFragment) fragment).reconnectIfNeeded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in initData: the alias is removed before the activity is torn
        // down, and the result callback ignores success or failure.
        String alias = LoginManger.getAlias();
        if (!TextUtils.isEmpty(alias))
            AliasUtils.deleteAlias(alias, (success, message) -> {
            });
        super.onDestroy();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    public void clickHome() {
        mRbHome.setChecked(true);
        mVp.setCurrentItem(0);
    }

    public void clickWifi() {
        mRbWifi.setChecked(true);
        mVp.setCurrentItem(1);
    }

    public void clickMine() {
        mRbMine.setChecked(true);
        mVp.setCurrentItem(2);
    }

    public void clickCommunity() {
        mRbCommunity.setChecked(true);
        mVp.setCurrentItem(0);
    }

    /**
     * Serves the fixed fragment list by index; getCount is the list size, 3 here.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public MainPagerAdapter(FragmentManager fm, List<Fragment> fs) {
            super(fm);
            this.fragments = fs;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
        // 拦截返回键，将应用退到后台
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event acts, so a held key (repeat count above 0) or the key
            // release does not move the task back again. Every back event is still consumed by
            // returning true, so the default back handling never runs.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                moveTaskToBack(true);
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

}
