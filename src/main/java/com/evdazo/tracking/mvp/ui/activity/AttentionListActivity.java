/*
 * Shows either a watchlist or a fans list for a user, chosen from the intent, by loading an
 * AttentionListFragment into the content container.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.ui.fragment.AttentionListFragment;

public class AttentionListActivity extends BaseActivity implements AttentionListFragment.OnListFragmentInteractionListener {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_attention_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Missing extras default to type 0, which picks the watchlist title, and to user id -1.
        // Any other type value shows the fans list title. Both values are passed on to the
        // fragment.
        int type = getIntent().getIntExtra("type", 0);
        int userId = getIntent().getIntExtra("userid", -1);
        setTitle(type == 0 ? R.string.watchlist : R.string.fans_list);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, AttentionListFragment.newInstance(type, userId))
                .commit();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

}
