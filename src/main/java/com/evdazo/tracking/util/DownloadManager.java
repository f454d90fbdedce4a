/*
 * A singleton download queue for MinuteFiles, with entries created by entry() on first use and
 * keyed by the file's hashCode. Record state is read and written only under the manager's monitor,
 * while listener calls and file I/O run outside it. start marks a record WAITING and hands
 * download() to the executor; pause and cancel only change the status, and the worker notices
 * through stopRequested between chunks. changed() is the one place that recomputes the static
 * downloading flag and notifies listeners with a copy.
 */
package com.evdazo.tracking.util;

import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.mvp.model.bean.FileDomain;
import com.evdazo.tracking.mvp.model.bean.MinuteFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads MinuteFiles (the url in the first FileDomain's fpath) into Constant.DOWNLOAD_PATH, one
 * at a time on a background thread. Each file has a DownloadRecord keyed by its hashCode (see
 * DownloadRecord for the states); listeners hear every change, on the thread that made it.
 * A transfer writes "<name>.temp" and renames it when complete. Pause keeps the .temp, so the
 * next start resumes it with a Range request; cancel and failure delete it. Files are fetched only
 * while Constant.allowDownloads is set: clearing it stops the running download as a pause.
 */
public class DownloadManager {
    /**
     * The values stored in DownloadRecord.status.
     */
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSED = 3;
    public static final int DONE = 4;
    public static final int FAILED = 5;

    /** True while any file is waiting or downloading. */
    public static volatile boolean downloading;

    private static DownloadManager instance;

    /**
     * Guarded by this; every access goes through entry() or a synchronized block. Two MinuteFiles
     * with equal hashCode share one entry.
     */
    private final Map<Integer, Entry> entries = new HashMap<>();
    /**
     * Copy-on-write, so changed() can iterate while listeners are added or cleared on other
     * threads.
     */
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Runs download() for every queued file; start only hands work to it.
     */
    private final TaskExecutor executor = new TaskExecutor(1, 1, 0);

    public interface DownloadListener {
        void onDownloadChanged(DownloadRecord record);
    }

    private static class Entry {
        FileDomain domain;
        DownloadRecord record = new DownloadRecord();
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * No separator is added, so DOWNLOAD_PATH has to end with one.
     */
    public String getSavePath(String name) {
        return Constant.DOWNLOAD_PATH + name;
    }

    /** Gives the file a record if it has none: done when it is already saved, otherwise none. */
    public synchronized void register(MinuteFile file) {
        entry(file);
    }

    /** A copy of the file's current record. */
    public synchronized DownloadRecord buildRecord(MinuteFile file) {
        // Returns a copy, so callers cannot change the manager's state through it.
        return copy(entry(file).record);
    }

    /** Queues the file unless it is already waiting, downloading or done. */
    public void start(MinuteFile file) {
        Entry entry;
        synchronized (this) {
            entry = entry(file);
            int status = entry.record.status;
            // NONE, PAUSED and FAILED files may be queued again; a paused one resumes from its
            // .temp.
            if (status == WAITING || status == DOWNLOADING || status == DONE) {
                return;
            }
            entry.record.status = WAITING;
        }
        // Listeners are notified after the lock is released, so they never run while it is held.
        changed(entry);
        final Entry queued = entry;
        // If cancel runs before the worker takes this, download() finds the status no longer
        // WAITING and does nothing.
        executor.execute(() -> download(queued));
    }

    /** Stops a running download, keeping what has arrived. */
    public void pause(MinuteFile file) {
        Entry entry;
        synchronized (this) {
            entry = entry(file);
            if (entry.record.status != DOWNLOADING) {
                return;
            }
            // Only the status changes here; the worker stops at its next chunk through
            // stopRequested and keeps the .temp.
            entry.record.status = PAUSED;
        }
        changed(entry);
    }

    /** Takes a waiting file off the queue and drops any part already downloaded. */
    public void cancel(MinuteFile file) {
        Entry entry;
        synchronized (this) {
            entry = entry(file);
            // A running download cannot be cancelled, only paused.
            if (entry.record.status != WAITING) {
                return;
            }
            entry.record.status = NONE;
            entry.record.progress = 0;
        }
        // A waiting file may still have a .temp from an earlier pause; deleting it makes the next
        // start begin from zero.
        tempFile(entry).delete();
        changed(entry);
    }

    /**
     * The caller must hold the lock. A new entry takes the first FileDomain, so the list must not
     * be empty, and starts DONE at 100 when the final file already exists, otherwise NONE at 0.
     */
    private Entry entry(MinuteFile file) {
        Entry entry = entries.get(file.hashCode());
        if (entry == null) {
            entry = new Entry();
            entry.domain = file.fileDomains.get(0);
            entry.record.fileHash = file.hashCode();
            if (new File(getSavePath(entry.domain.name)).exists()) {
                entry.record.status = DONE;
                entry.record.progress = 100;
            }
            entries.put(file.hashCode(), entry);
        }
        return entry;
    }

    private File tempFile(Entry entry) {
        // The partial file sits beside the target, and its length is the resume offset.
        return new File(getSavePath(entry.domain.name) + ".temp");
    }

    private static DownloadRecord copy(DownloadRecord record) {
        DownloadRecord copy = new DownloadRecord();
        copy.fileHash = record.fileHash;
        copy.status = record.status;
        copy.progress = record.progress;
        return copy;
    }

    /** Updates the downloading flag and tells every listener the entry's new state. */
    private void changed(Entry entry) {
        DownloadRecord record;
        synchronized (this) {
            // Scans every entry, so the flag stays true while any other file is still waiting or
            // downloading.
            boolean busy = false;
            for (Entry each : entries.values()) {
                if (each.record.status == WAITING || each.record.status == DOWNLOADING) {
                    busy = true;
                    break;
                }
            }
            downloading = busy;
            record = copy(entry.record);
        }
        // Listeners run on the caller's thread, which may be the download thread.
        for (DownloadListener listener : listeners) {
            listener.onDownloadChanged(record);
        }
    }

    private void setStatus(Entry entry, int status, int progress) {
        synchronized (this) {
            entry.record.status = status;
            entry.record.progress = progress;
        }
        changed(entry);
    }

    /** A new percent is told only while the file is still downloading. */
    private void setProgress(Entry entry, int progress) {
        synchronized (this) {
            // An unchanged percent is dropped, so listeners hear at most one update for each
            // percent.
            if (entry.record.status != DOWNLOADING || entry.record.progress == progress) {
                return;
            }
            entry.record.progress = progress;
        }
        changed(entry);
    }

    /**
     * True when the download should stop: it was paused, or downloads were switched off (then it
     * is marked paused here).
     */
    private boolean stopRequested(Entry entry) {
        synchronized (this) {
            // Any status other than DOWNLOADING means something else has already changed it, so it
            // is left as it is.
            if (entry.record.status != DOWNLOADING) {
                return true;
            }
            if (Constant.allowDownloads) {
                return false;
            }
            // Switching downloads off is recorded as a pause, so the .temp survives and the file
            // can be started again.
            entry.record.status = PAUSED;
        }
        changed(entry);
        return true;
    }

    /** Runs on the download thread. */
    private void download(Entry entry) {
        synchronized (this) {
            // cancelled while it waited
            if (entry.record.status != WAITING) {
                return;
            }
            entry.record.status = DOWNLOADING;
        }
        changed(entry);
        // Checked once before connecting, so downloads that are switched off cost no request.
        if (stopRequested(entry)) {
            return;
        }
        File target = new File(getSavePath(entry.domain.name));
        File temp = tempFile(entry);
        HttpURLConnection connection = null;
        try {
            target.getParentFile().mkdirs();
            // This is 0 when no .temp exists, so a fresh download sends no Range header.
            long received = temp.length();
            connection = (HttpURLConnection) new URL(entry.domain.fpath).openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            if (received > 0) {
                // For example, 300 bytes already kept asks for "bytes=300-".
                connection.setRequestProperty("Range", "bytes=" + received + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            // a server that ignores the Range sends the whole file again
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            // A 200 reply starts again from zero, and the stream below then truncates the .temp
            // instead of appending to it.
            if (!append) {
                received = 0;
            }
            long length = connection.getContentLength();
            // On a 206 the Content-Length counts only the remaining bytes: with 300 kept and 700
            // sent, total is 1000. A length of -1 means unknown, and then no percent is reported.
            long total = length < 0 ? -1 : received + length;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    // Checked before writing, so the chunk just read is discarded on stop; the
                    // .temp length then still equals the bytes saved, and the next Range offset
                    // stays exact.
                    if (stopRequested(entry)) {
                        return;
                    }
                    out.write(buffer, 0, len);
                    received += len;
                    if (total > 0) {
                        // Continuing the example, after a 200-byte chunk received is 500 and
                        // progress is 50.
                        setProgress(entry, (int) (received * 100 / total));
                    }
                }
            }
            // Only a fully received file gets the final name, so the target's presence marks the
            // file DONE when its entry is next created.
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp);
            }
            setStatus(entry, DONE, 100);
        } catch (IOException e) {
            e.printStackTrace();
            // Any HTTP or I/O failure discards the partial data, so a failed file starts again
            // from zero.
            temp.delete();
            setStatus(entry, FAILED, 0);
        } finally {
            if (connection != null) {
                // Runs on every exit, including the early returns for a pause.
                connection.disconnect();
            }
        }
    }
}
