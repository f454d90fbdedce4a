// Stand-in for MVPArms' BasePresenter: holds the model and the view, releases both on destroy.
package com.jess.arms.mvp;

public class BasePresenter<M extends IModel, V> {
    protected final String TAG = this.getClass().getSimpleName();
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    public BasePresenter() {
    }

    public void onDestroy() {
        if (mModel != null)
            mModel.onDestroy();
        this.mModel = null;
        this.mRootView = null;
    }
}
