package com.evdazo.tracking.mvp.model;

import android.app.Application;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AlbumModel_MembersInjector implements c.b_2<AlbumModel> {

    public static void injectApplication(AlbumModel instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(AlbumModel instance, b.g.c.f_2 imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
