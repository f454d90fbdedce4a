// Stand-in for MVPArms' BaseFragment: injects in onCreate, builds and binds the view from initView
// in onCreateView (subclasses may override onCreateView instead), calls initData once the activity
// is created; destroys the presenter.
package com.jess.arms.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<P extends BasePresenter<?, ?>> extends Fragment {
    protected final String TAG = this.getClass().getSimpleName();
    protected P mPresenter;
    protected Context mContext;
    private Unbinder mUnbinder;

    /**
     * Returns null here rather than being abstract as in MVPArms, so a subclass that overrides
     * neither this nor onCreateView gets no view and no ButterKnife binding.
     */
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * Empty here, as are setupFragmentComponent and setData; MVPArms leaves all three abstract.
     */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * Hands the fragment data from outside; what it means is up to the subclass.
     */
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null)
            mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        mUnbinder = null;
        if (mPresenter != null)
            mPresenter.onDestroy();
        mPresenter = null;
    }
}
