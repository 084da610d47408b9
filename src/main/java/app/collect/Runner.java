/*
 * Runs a loader on an executor, telling a listener of the items found. run only delegates to
 * execute, which subclasses define. forLoader adapts a loader function into a runner that hands
 * the listener to Faults.Concurrency.runAll on the given executor.
 */
package app.collect;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/** Runs a loader on an executor; the loader tells a listener of the items that it finds. */
public abstract class Runner {
    public abstract void execute(ExecutorService es, Listener listener);

    public final void run(ExecutorService es, Listener listener) {
        execute(es, listener);
    }

    /** A runner for the loader, or one that runs nothing when there is no loader. */
    public static Runner forLoader(Consumer<Listener> loader) {
        if (loader == null) {
            // A null loader gives a NoopRunner, so there is never a runner holding a null
            // function.
            return new NoopRunner();
        }
        return new Runner() {
            @Override
            public void execute(ExecutorService es, Listener listener) {
                // runAll receives a one-element list holding just this listener, with the loader
                // as the action.
                Faults.Concurrency.runAll(Collections.singletonList(listener), loader::accept, es);
            }
        };
    }
}
