/*
 * Implements Ref and holds one Function, an append-only list of entries with a count and a
 * copy-out.
 */
package app.emit;

import java.util.ArrayList;
import java.util.List;

/** Code being emitted: its function, the entries in the order they were added. */
public final class Body implements Ref {
    public final Function function = new Function();

    public static final class Function {
        private final List entries = new ArrayList();

        public void add(Object entry) {
            entries.add(entry);
        }

        public int getCount() {
            return entries.size();
        }

        public List getData() {
            // A copy, so changes to the returned list don't reach the entries.
            return new ArrayList(entries);
        }
    }
}
