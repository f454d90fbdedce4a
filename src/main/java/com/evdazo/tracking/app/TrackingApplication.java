/*
 * Creates the app-wide objects once in onCreate and hands them out through an anonymous
 * AppComponent, which the generated screen components query through their providers. Each accessor
 * returns the same instance every time, and none is null once onCreate has finished.
 * getAppComponent returns null if it is called before onCreate.
 */
package com.evdazo.tracking.app;

import android.app.Application;
import android.support.annotation.NonNull;

import com.evdazo.tracking.util.AppHelper;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TrackingApplication extends Application implements App {
    /**
     * System property holding the API base URL (ending in "/"). It is read when the first
     * Retrofit service is asked for, so a test or the start command can set it after launch.
     */
    public static final String BASE_URL_PROPERTY = "tracking.baseUrl";

    /**
     * Assigned at the end of onCreate; stays null before that.
     */
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        AppHelper.init(this);
        // Universal-Image-Loader (the split screen's app icons) works only once configured.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        Gson gson = new Gson();
        AppManager appManager = new AppManager(this);
        ImageLoader imageLoader = new ImageLoader();
        // Handing over a supplier instead of a string defers reading the property; if the property
        // is unset at that point, the fixed local default in the lambda is used.
        IRepositoryManager repositoryManager = new RepositoryManager(gson,
                () -> System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/"));
        // Request errors passed to this handler end in ResponseErrorListenerImpl, which shows them
        // as toasts.
        RxErrorHandler rxErrorHandler = RxErrorHandler.builder().with(this)
                .responseErrorListener(new ResponseErrorListenerImpl()).build();

        // The accessors return the locals captured above rather than new objects, so every screen
        // component shares one Gson, one repository manager and one error handler.
        appComponent = new AppComponent() {
            @Override
            public Application application() {
                return TrackingApplication.this;
            }

            @Override
            public AppManager appManager() {
                return appManager;
            }

            @Override
            public Gson gson() {
                return gson;
            }

            @Override
            public ImageLoader imageLoader() {
                return imageLoader;
            }

            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }
        };
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
