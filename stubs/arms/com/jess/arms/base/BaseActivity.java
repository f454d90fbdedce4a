// Stand-in for MVPArms' BaseActivity: sets the layout from initView, binds ButterKnife, lets the
// subclass inject itself from the AppComponent, then calls initData; destroys the presenter.
package com.jess.arms.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends BasePresenter<?, ?>> extends AppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();
    protected P mPresenter;
    private Unbinder mUnbinder;

    /**
     * @return the layout to set, or 0 to set none
     */
    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract void setupActivityComponent(@NonNull AppComponent appComponent);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        // The subclass is injected here, after the layout is set and bound; in MVPArms it is
        // injected from the activity lifecycle callback during super.onCreate, before initView.
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        mUnbinder = null;
        if (mPresenter != null)
            mPresenter.onDestroy();
        mPresenter = null;
    }
}
