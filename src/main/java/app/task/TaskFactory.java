/*
 * Creates a Task producing int[] from a label, a Request and a Duration.
 */
package app.task;

import java.time.Duration;

public interface TaskFactory {
    public Task<int[]> createTask(String label, Request request, Duration duration);
}
