/*
 * A non-final holder of one boolean fixed at construction.
 */
package app.record;

/** A record of app.tree; tree nodes set the flag, slots and counters do not. */
public class Record {
    public final boolean flag;

    public Record(boolean flag) {
        this.flag = flag;
    }
}
