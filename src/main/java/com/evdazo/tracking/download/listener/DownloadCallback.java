/*
 * Hooks for one download: a start, int progress updates, and an outcome that is either the saved
 * File or a failure with no cause.
 */
package com.evdazo.tracking.download.listener;

import java.io.File;

/**
 * Progress of one FileDownloader.download(url, dir, name, callback), reported on the calling
 * thread.
 */
public interface DownloadCallback {

    void onStart();

    void onProgress(int progress);

    void onSuccess(File file);

    void onFailure();
}
