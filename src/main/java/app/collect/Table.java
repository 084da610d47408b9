/*
 * Holds a single mutable, raw-typed list into which callers put item lists by index.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/** The lists of items that placed predicates (Indexable) own, by their index. */
public final class Table {
    public final List lists = new ArrayList();
}
