/*
 * An ImmutableEntry whose isReusable always answers true; it adds no state of its own.
 */
package app.collect;

/** An immutable entry that an immutable map may keep as it is rather than copy. */
public class ReusableEntry extends ImmutableEntry {
    public ReusableEntry(Object key, Object value) {
        super(key, value);
    }

    public boolean isReusable() {
        return true;
    }
}
