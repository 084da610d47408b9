/*
 * Records a class each time mark is called while the volatile enabled flag is set; the marks go
 * into a copy-on-write list, so concurrent marking needs no lock.
 */
package app.collect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records which parts of the program ran, when tracing is on.
 */
public final class Tracing {
    public static volatile boolean enabled;
    private static final List<Class<?>> marks = new CopyOnWriteArrayList<>();

    private Tracing() {
    }

    public static void mark(Class<?> part) {
        if (enabled) {
            marks.add(part);
        }
    }
}
