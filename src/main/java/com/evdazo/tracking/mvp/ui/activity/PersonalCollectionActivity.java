/*
 * Shows a user's collection by hosting a ResourceGridFragment in mode 1, with the user id taken
 * from the "userid" intent extra.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.tracking.mvp.ui.fragment.ResourceGridFragment;

public class PersonalCollectionActivity extends BaseActivity implements ResourceGridFragment.OnFragmentInteractionListener {
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no "userid" extra, -1 is passed to the fragment.
        int userId = getIntent().getIntExtra("userid", -1);
        // The container id comes from the framework's R class, while the layout below comes from
        // the app's R class.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, ResourceGridFragment.newInstance(userId, 1)).commit();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.evdazo.atracking.R.layout.activity_personal_collection;
    }

    /**
     * Nothing is injected, so the method is empty.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
