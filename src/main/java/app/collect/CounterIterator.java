/*
 * Walks the counts map of a Counters object, taken once at construction, and yields a Counted
 * snapshot of key and current value for each entry whose count is not zero; endOfData marks the
 * end.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class CounterIterator extends AbstractIterator {
    public final Iterator iterator;

    public CounterIterator(Counters counters) {
        this.iterator = Counters.getCounts(counters).entrySet().iterator();
    }

    @Override
    public final Object computeNext() {
        while (this.iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.iterator.next();
            int i = ((AtomicInteger) entry.getValue()).get();
            if (i != 0) {
                Object key = entry.getKey();
                return new CountedSnapshot.Counted(key, i);
            }
        }
        endOfData();
        return null;
    }
}
