/*
 * Runs one consumer over many items on an executor, waits for every task, and then reports a
 * single failure. Each task wraps any throwable in an ExecutionException, so the future's own
 * ExecutionException holds it two levels deep. The wait loop unwraps it and keeps only the first
 * failure in item order. rethrow then throws it unchecked. The iterable and map forms both end in
 * the Collection form of runAll.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

/** Running work on an executor and handing its failures back to the caller. */
public final class Faults {
    private Faults() {
    }

    /** Runs work on an executor (BatchDispatcher). */
    public static final Concurrency concurrency = new Concurrency();

    public static final class Concurrency {
        private Concurrency() {
        }

        /** Runs the consumer on every item on the executor and waits for all, as runAll does. */
        public <T> void runSafely(Iterable<T> items, ThrowingConsumer<T, ? extends Throwable> consumer,
                ExecutorService executor) {
            // Copied into a list because runAll needs a Collection for its size and its ordered
            // walk.
            List<T> list = new ArrayList<>();
            items.forEach(list::add);
            runAll(list, consumer, executor);
        }

        /**
         * Runs the consumer on every item on the executor and waits for all; the first failure, in
         * item order, is thrown again here.
         */
        public static <T> void runAll(Collection<T> items, ThrowingConsumer<T, ? extends Throwable> consumer,
                ExecutorService executor) {
            List<Future<?>> futures = new ArrayList<>(items.size());
            for (T item : items) {
                // The lambda returns a value, so it is a Callable and may throw the checked
                // ExecutionException.
                futures.add(executor.submit(() -> {
                    try {
                        consumer.accept(item);
                    } catch (Throwable t) {
                        throw new ExecutionException(t);
                    }
                    return null;
                }));
            }
            Throwable failure = null;
            // Every future is waited for in turn, even after an earlier one failed.
            for (Future<?> future : futures) {
                try {
                    future.get();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that get cleared, and counts the interruption as
                    // a failure if none came first.
                    Thread.currentThread().interrupt();
                    failure = failure != null ? failure : e;
                } catch (ExecutionException e) {
                    // Removes the wrapper added in the task, so the consumer's own throwable is
                    // what gets reported.
                    Throwable cause = e.getCause() instanceof ExecutionException ? e.getCause().getCause() : e.getCause();
                    failure = failure != null ? failure : cause;
                }
            }
            // When every item succeeds, failure is still null and nothing is thrown.
            rethrow(failure);
        }

        /** Runs the consumer on every entry of the map on the executor and waits for all. */
        public static <K, V> void runAll(Map<K, V> map, BiConsumer<K, V> consumer, ExecutorService executor) {
            // Each entry becomes one item, so the key and value reach the consumer together.
            runAll(map.entrySet(), (Map.Entry<K, V> e) -> consumer.accept(e.getKey(), e.getValue()), executor);
        }

        private static void rethrow(Throwable failure) {
            if (failure instanceof RuntimeException) {
                throw (RuntimeException) failure;
            }
            if (failure instanceof Error) {
                throw (Error) failure;
            }
            if (failure != null) {
                // A checked failure is wrapped in IllegalStateException, so callers do not need to
                // declare it.
                throw new IllegalStateException(failure);
            }
        }
    }
}
