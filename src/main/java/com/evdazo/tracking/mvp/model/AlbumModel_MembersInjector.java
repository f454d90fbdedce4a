package com.evdazo.tracking.mvp.model;

import android.app.Application;
import com.google.gson.Gson;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AlbumModel_MembersInjector {

    public static void injectApplication(AlbumModel instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(AlbumModel instance, Gson imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
