package app.collect;

import java.util.Iterator;
import java.util.Objects;
import java.util.function.Function;

/** Checks over collections. */
public final class Streams {
    private Streams() {
    }

    /** Whether the function gives the same value for every element. */
    public static <T> boolean checkAll(Iterable<T> items, Function<? super T, ?> function) {
        Iterator<T> it = items.iterator();
        if (!it.hasNext()) {
            return true;
        }
        Object first = function.apply(it.next());
        while (it.hasNext()) {
            if (!Objects.equals(first, function.apply(it.next()))) {
                return false;
            }
        }
        return true;
    }
}
