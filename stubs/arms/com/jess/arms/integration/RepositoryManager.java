// Stand-in for MVPArms' RepositoryManager: one Retrofit (Gson converter, RxJava2 call adapter),
// built on first use from the base URL its provider gives at that moment.
package com.jess.arms.integration;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Gson gson;
    private final Provider<String> baseUrl;
    private Retrofit retrofit;

    public RepositoryManager(Gson gson, Provider<String> baseUrl) {
        this.gson = gson;
        this.baseUrl = baseUrl;
    }

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl.get())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    @NonNull
    @Override
    public <T> T obtainRetrofitService(@NonNull Class<T> service) {
        // Creates a new service object on every call, where MVPArms caches one per service class.
        return retrofit().create(service);
    }
}
