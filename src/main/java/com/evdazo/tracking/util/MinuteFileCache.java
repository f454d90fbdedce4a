/*
 * One process-wide set of MinuteFile entries, with duplicates judged by their equals and hashCode.
 */
package com.evdazo.tracking.util;

import com.evdazo.tracking.mvp.model.bean.MinuteFile;

import java.util.HashSet;

public class MinuteFileCache {

    public static HashSet<MinuteFile> files = new HashSet<>();
}
