/*
 * Two names for one immutable empty list from Collections.emptyList; EMPTY_LIST is an alias, not a
 * second list.
 */
package app.collect;

import java.util.Collections;
import java.util.List;

/** The list with nothing in it. */
public final class EmptyLists {
    private EmptyLists() {}

    public static final List EMPTY = Collections.emptyList();
    /**
     * Must stay below EMPTY, because static fields are set in the order they are declared.
     */
    public static final List EMPTY_LIST = EMPTY;
}
