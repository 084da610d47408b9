package app.crash.core;

/**
 * A runnable that carries a start time and a key.
 */
public abstract class ScheduledRunnable implements Runnable {
    public long startTime;
    public KeyProvider executor;

    public ScheduledRunnable(long startTime, KeyProvider executor) {
        this.startTime = startTime;
        this.executor = executor;
    }

    /**
     * Starts at time 0 with the fallback key.
     */
    public ScheduledRunnable() {
        this(0, Defaults.FALLBACK_KEY);
    }
}
