/*
 * Injects OssFileListActivity; the nested Builder collects the app-wide AppComponent and the
 * MinuteFileView the activity supplies, then build() returns the component.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.contract.MinuteFileView;
import com.evdazo.tracking.mvp.ui.activity.OssFileListActivity;

/**
 * Activity-scoped: bindings with the same scope live as long as one component instance does.
 */
@ActivityScope
public interface OssFileListComponent {
    void inject(OssFileListActivity activity);

    /**
     * Setters return the same Builder for chaining; build() is the final call.
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder view(MinuteFileView view);

        OssFileListComponent build();

    }
}
