/*
 * Hosts a ResourceGridFragment listing shared resources for the user id stored in UserSession. The
 * title comes from the launching intent.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.ui.fragment.ResourceGridFragment;

/**
 * Implements the fragment's interaction listener so the fragment can call back into this host.
 */
public class MySharedActivity extends BaseActivity implements ResourceGridFragment.OnFragmentInteractionListener {
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_shared;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // An absent or empty "title" extra falls back to the my_share string.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.my_share) : title);
        //获取共享数据
        ResourceGridFragment fragment = ResourceGridFragment.newInstance(UserSession.getUserInfo(this).userId, 0);
        // The fragment replaces whatever the container holds, so a recreated activity shows one list.
        getSupportFragmentManager().beginTransaction().replace(R.id.shared_content, fragment).commit();
    }
}
