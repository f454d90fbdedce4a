/*
 * Keeps the previous byte count and time between calls, so each instance should measure a single
 * uid. The speed is the byte difference divided by the elapsed time.
 */
package com.evdazo.tracking.util;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.Locale;

/**
 * Download speed of one app (by uid), measured between two formatSpeed calls. The first call, and
 * any call where the system keeps no per-uid count, shows 0.
 */
public class SpeedMonitor {
    private long lastBytes;
    private long lastTime;

    /** e.g. "12.5 KB/s", or "1.2 MB/s" from 1024 KB/s up. */
    public String formatSpeed(int uid) {
        long now = SystemClock.elapsedRealtime();
        long bytes = TrafficStats.getUidRxBytes(uid);
        long speed = 0;
        // Skips the first call (lastTime is 0) and a count that went down; an unsupported uid's
        // constant -1 gives a zero difference.
        if (lastTime > 0 && now > lastTime && bytes >= lastBytes) {
            // For example, 512000 bytes over 2000 ms is 256000 B/s, shown as "250.0 KB/s".
            speed = (bytes - lastBytes) * 1000 / (now - lastTime);
        }
        lastBytes = bytes;
        lastTime = now;
        if (speed >= 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB/s", speed / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.1f KB/s", speed / 1024f);
    }
}
