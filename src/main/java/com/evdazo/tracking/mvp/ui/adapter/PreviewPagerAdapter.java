/*
 * Creates one PreviewFragment per item string in a state-saving pager, handing each fragment this
 * adapter and the shared list.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdazo.tracking.mvp.ui.fragment.PreviewFragment;

import java.util.List;

public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

    List<String> items;

    public PreviewPagerAdapter(FragmentManager fm, List items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        PreviewFragment fragment = PreviewFragment.newInstance(items.get(position));
        fragment.setPagerData(this, items);
        return fragment;
    }


    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged recreate all pages, so changes
        // to the list show up.
        return POSITION_NONE;
    }
}
