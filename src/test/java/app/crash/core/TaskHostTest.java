/*
 * Checks that tasks sent to a TaskHost run in order on its own thread while ImmediateDispatcher
 * uses a shared one, and that a key's reset runs once per posted task. It also checks that a full
 * TaskEngine rejects unforced submits but runs forced ones on the calling thread.
 */
package app.crash.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class TaskHostTest {

    @Test
    public void dispatchedTasksRunInOrderOnTheHostThread() throws Exception {
        TaskHost host = new TaskHost(Thread.NORM_PRIORITY, 10, 1000, "test");
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        // The latch counts the two resets plus the final shared task, and the test takes the
        // resets as the sign that b and c have run.
        CountDownLatch done = new CountDownLatch(3);
        AtomicInteger resets = new AtomicInteger();
        KeyProvider key = new KeyProvider() {
            @Override public int key() { return 5; }
            @Override public void reset() { resets.incrementAndGet(); done.countDown(); }
        };
        host.dispatch(null, () -> ran.add("a:" + Thread.currentThread().getName()));
        host.postTask(() -> ran.add("b"), key, false);
        ImmediateDispatcher.instance.dispatch(null, () -> ran.add("shared:" + Thread.currentThread().getName()));
        host.postTask(() -> ran.add("c"), key, false);
        ImmediateDispatcher.instance.dispatch(null, done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(2, resets.get());
        assertTrue(ran.containsAll(List.of("a:test-1", "shared:shared-1")));
        assertTrue(ran.indexOf("a:test-1") < ran.indexOf("b") && ran.indexOf("b") < ran.indexOf("c"));
    }

    @Test
    public void fullQueueRejectsUnlessForced() throws Exception {
        TaskEngine engine = new TaskEngine(Thread.NORM_PRIORITY, 1, 1000, "full");
        CountDownLatch release = new CountDownLatch(1);
        engine.submit(() -> { try { release.await(); } catch (InterruptedException e) { } }, Defaults.FALLBACK_KEY, false);
        while (engine.executor.getActiveCount() == 0) Thread.sleep(1);
        engine.submit(() -> { }, Defaults.FALLBACK_KEY, false);
        String[] ranOn = new String[1];
        // A forced submit on a full engine runs on the calling thread before returning, so ranOn
        // is set at once.
        engine.submit(() -> ranOn[0] = Thread.currentThread().getName(), Defaults.FALLBACK_KEY, true);
        assertEquals(Thread.currentThread().getName(), ranOn[0]);
        try {
            engine.submit(() -> { }, Defaults.FALLBACK_KEY, false);
            throw new AssertionError("not rejected");
        } catch (RejectedExecutionException expected) {
        } finally {
            // The finally frees the waiting task even when an assertion fails.
            release.countDown();
        }
    }
}
