/*
 * A functional step run on a built type; wrap returns its argument unchanged, which gives a lambda
 * TaskRunner as its target type.
 */
package app.collect;

/**
 * A step run on the type built from a type builder.
 */
public interface TaskRunner {
    void run(Meta type);

    /** The runner itself, as the step that a lambda runs. */
    static TaskRunner wrap(TaskRunner runner) {
        return runner;
    }
}
