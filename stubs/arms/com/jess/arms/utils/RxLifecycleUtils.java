// Stand-in for MVPArms' RxLifecycleUtils: disposes a stream when its view (an activity or fragment
// of the support library) is destroyed.
package com.jess.arms.utils;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;

public class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        return upstream -> {
            // A view that is no LifecycleOwner is left unbound here; MVPArms throws
            // IllegalArgumentException when the view isn't Lifecycleable.
            if (!(view instanceof LifecycleOwner))
                return upstream;
            Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
            return upstream.doOnSubscribe(disposable -> lifecycle.addObserver(
                    (GenericLifecycleObserver) (source, event) -> {
                        if (event == Lifecycle.Event.ON_DESTROY)
                            disposable.dispose();
                    }));
        };
    }
}
