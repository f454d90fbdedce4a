/*
 * Runs tasks on a thread pool that is created on first use and rebuilt if it has been shut down,
 * and lets queued tasks be withdrawn before they start.
 */
package com.evdazo.tracking.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private ThreadPoolExecutor executor;
    private int corePoolSize;
    private int maxPoolSize;
    private long keepAliveTime;

    public TaskExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    private void ensureExecutor() {
        if (executor == null || executor.isShutdown()) {
            ThreadFactory factory = Executors.defaultThreadFactory();
            // Keep-alive is in milliseconds. The queue is unbounded, so once corePoolSize threads
            // are busy, new tasks wait instead of growing the pool toward maxPoolSize. Rejected
            // tasks are dropped silently.
            executor = new ThreadPoolExecutor(
                    corePoolSize,
                    maxPoolSize,
                    keepAliveTime,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(),
                    factory,
                    new ThreadPoolExecutor.DiscardPolicy()
            );
        }
    }

    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        ensureExecutor();

        executor.execute(runnable);
    }

    public void remove(Runnable runnable) {
        if (executor != null) {
            // Only tasks still waiting in the queue are removed; a task already running is
            // unaffected, and before the first execute call this does nothing.
            executor.getQueue().remove(runnable);
        }
    }
}
