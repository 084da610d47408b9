/*
 * A submission key plus the reset hook that TaskEngine calls after each task.
 */
package app.crash.core;

/**
 * The key a task is submitted with; reset() is called after each task that used it has run.
 */
public interface KeyProvider {
    int key();

    void reset();
}
