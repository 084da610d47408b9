/*
 * The condition that argument slot index holds anything but a given long; it is made only through
 * create and prints as, say, "arg2 != 5".
 */
package app.collect;

/** The condition that an argument differs from a number. */
public final class LongInequality extends SlotCondition {
    public final long value;

    private LongInequality(int index, long value, IndexedCache owner) {
        super(index, owner);
        this.value = value;
    }

    public static LongInequality create(int index, long value, IndexedCache owner) {
        return new LongInequality(index, value, owner);
    }

    @Override
    public String toString() {
        return "arg" + index + " != " + value;
    }
}
