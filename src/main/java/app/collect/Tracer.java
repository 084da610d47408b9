/*
 * Times nested steps with two parallel stacks, one of step names and one of start times in
 * nanoseconds. end pops the most recent begin and appends "name: N us" to finished.
 */
package app.collect;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Times the steps of a run: begin opens a step, end closes the last one open and records it. */
public final class Tracer {
    private final Deque<String> open = new ArrayDeque<>();
    private final Deque<Long> started = new ArrayDeque<>();
    public final List<String> finished = new ArrayList<>();

    public void begin(String step) {
        open.push(step);
        started.push(System.nanoTime());
    }

    public void end() {
        // 2,500,000 ns gives "2500 us"; calling end without a matching begin pops an empty deque
        // and throws NoSuchElementException.
        long nanos = System.nanoTime() - started.pop();
        finished.add(open.pop() + ": " + nanos / 1000 + " us");
    }
}
