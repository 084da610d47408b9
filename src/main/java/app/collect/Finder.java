/*
 * Searches a list linearly for the one Visitable whose getType equals the given type.
 */
package app.collect;

import java.util.List;

/** Finds the extension node or visitor of a type in a list. */
public final class Finder {
    private Finder() {}

    /** The one element whose type is the given one, or null; two of one type are an error. */
    public static Visitable find(List<?> items, Context3 type) {
        Visitable found = null;
        for (Object item : items) {
            // Every item must be a Visitable or the cast throws ClassCastException.
            Visitable visitable = (Visitable) item;
            if (visitable.getType().equals(type)) {
                // A second match fails at once, so the whole list is checked for uniqueness rather
                // than stopping at the first hit.
                if (found != null) {
                    throw new IllegalStateException("More than one extension of type " + type);
                }
                found = visitable;
            }
        }
        return found;
    }
}
