/*
 * A List that is also Comparable and ObjectIterable, with range removal.
 */
package app.collect;

import java.util.List;

public interface RangeList extends List, Comparable, ObjectIterable {
    void removeRange(int from, int to);
}
