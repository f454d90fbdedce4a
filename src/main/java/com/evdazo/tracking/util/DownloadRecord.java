/*
 * A mutable snapshot of one file's state; DownloadManager hands out copies, so changing one leaves
 * the manager untouched.
 */
package com.evdazo.tracking.util;

/**
 * Download state of one MinuteFile. status: 0 none, 1 waiting, 2 downloading (progress is the
 * percent), 3 paused, 4 done, 5 failed. fileHash is the MinuteFile's hashCode.
 */
public class DownloadRecord {
    public int fileHash;
    public int status;
    public int progress;
}
