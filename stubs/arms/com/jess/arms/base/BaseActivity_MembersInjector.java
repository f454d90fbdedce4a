// Stand-in for the Dagger-generated MVPArms BaseActivity_MembersInjector: sets the presenter field.
package com.jess.arms.base;

import com.jess.arms.mvp.BasePresenter;

public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends BasePresenter<?, ?>> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
