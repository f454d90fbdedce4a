// Stand-in for MVPArms' AppComponent: the app-wide objects the screens and their Dagger code use.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * MVPArms' AppComponent also gives OkHttpClient, cache and executor access.
 */
public interface AppComponent {
    Application application();

    AppManager appManager();

    Gson gson();

    ImageLoader imageLoader();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();
}
