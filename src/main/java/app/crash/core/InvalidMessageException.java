/*
 * Creates the process-wide TaskHost once, when the class is initialized, at normal thread
 * priority.
 */
package app.crash.core;

/**
 * Holds the task host that is shared by the whole process.
 */
public final class InvalidMessageException {
    public static final TaskHost shared = new TaskHost(Thread.NORM_PRIORITY, Integer.MAX_VALUE, 60_000L, "shared");
}
