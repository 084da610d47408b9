/*
 * The condition that argument slot index holds a given long; it is made only through create and
 * prints as, say, "arg2 == 5".
 */
package app.collect;

/** The condition that an argument equals a number. */
public final class LongEquality extends SlotCondition {
    public final long value;

    private LongEquality(int index, long value, IndexedCache owner) {
        super(index, owner);
        this.value = value;
    }

    public static LongEquality create(int index, long value, IndexedCache owner) {
        return new LongEquality(index, value, owner);
    }

    @Override
    public String toString() {
        return "arg" + index + " == " + value;
    }
}
