/*
 * A one-thread executor with a bounded queue, so tasks run one at a time in submission order.
 * submit resets each task's key in a finally block whether the task ends normally or throws;
 * enqueue applies a mask to the key and to force before calling submit.
 */
package app.crash.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs submitted tasks in order on one daemon worker thread of the given priority, named after
 * the tag. At most queueSize tasks wait; the worker ends after delayMillis without work and is
 * started again by the next task.
 */
public class TaskEngine {
    public final ThreadPoolExecutor executor;
    public final AtomicInteger threadCount = new AtomicInteger();

    public TaskEngine(int priority, int queueSize, long delayMillis, String tag) {
        // Core and maximum size are both 1, so a full queue rejects a task instead of starting a
        // second thread.
        executor = new ThreadPoolExecutor(1, 1, delayMillis, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(queueSize), runnable -> {
                    // threadCount only grows, so a worker started after an idle timeout gets a new
                    // suffix, e.g. tag-1 then tag-2.
                    Thread thread = new Thread(runnable, tag + "-" + threadCount.incrementAndGet());
                    thread.setDaemon(true);
                    thread.setPriority(priority);
                    return thread;
                });
        // Without this the single core thread never times out and delayMillis has no effect.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Queues the task; the key is reset after it has run. When the queue is full, force runs the
     * task on the calling thread, otherwise RejectedExecutionException is thrown.
     */
    public void submit(Runnable task, KeyProvider key, boolean force) {
        Runnable keyed = () -> {
            try {
                task.run();
            } finally {
                key.reset();
            }
        };
        try {
            executor.execute(keyed);
        } catch (RejectedExecutionException e) {
            if (!force) throw e;
            // Run here on the caller's thread, the key is still reset, and an exception from the
            // task reaches the caller.
            keyed.run();
        }
    }

    /**
     * submit with defaults: bit 2 of mask gives the fallback key, bit 4 gives force = false.
     */
    public static void enqueue(TaskEngine engine, Runnable task, KeyProvider key, boolean force, int mask, Object unused) {
        // The bits act independently; e.g. mask 6 gives the fallback key and force false, while
        // mask 0 keeps both arguments.
        if ((mask & 2) != 0) key = Defaults.FALLBACK_KEY;
        if ((mask & 4) != 0) force = false;
        engine.submit(task, key, force);
    }
}
