/*
 * Static setters that write gson and application straight into AlbumModel's package-private
 * fields; AlbumModel_Factory calls both right after construction.
 */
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

    public static void injectGson(AlbumModel instance, Gson gson) {
        instance.gson = gson;
    }
}
