/*
 * Saves a copy of the given list under FileCache's "track" key, so items added to or removed from
 * the caller's list later are not saved.
 */
package com.evdazo.tracking.util;

import com.evdazo.tracking.mvp.model.FileCache;
import com.evdazo.tracking.mvp.model.bean.GpsInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last track that was read, in file order, in the cache directory ("track").
 */
public class TrackStore {

    public static void save(List<GpsInfoBean> track) {
        FileCache.getInstance().save("track", new ArrayList<>(track));
    }
}
