/*
 * Hosts a LikeUserListFragment built from the "resourceid" intent extra, which defaults to -1 when
 * the extra is absent. The fragment is put into the content container by a replace transaction.
 * The container id comes from the framework library's R class, while the layout comes from the
 * app's. No dependency injection is set up.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.tracking.mvp.ui.fragment.LikeUserListFragment;

public class LikeUserListActivity extends BaseActivity
	implements LikeUserListFragment.OnListFragmentInteractionListener {
	private int resourceId = -1;
	LikeUserListFragment fragment;

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return com.evdazo.atracking.R.layout.activity_like_user_list;
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {

	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		resourceId = getIntent().getIntExtra("resourceid", -1);
		fragment = LikeUserListFragment.newInstance(1, resourceId);
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
	}

}
