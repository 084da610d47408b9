/*
 * Mutable boolean that also records whether it was ever set; every setter, including orWith and
 * andWith, goes through assign and so marks it assigned.
 */
package app.collect;

public class BooleanFlag {
    public boolean value;
    public boolean assigned = false;

    public BooleanFlag() {
    }

    public void assign(boolean value) {
        assigned = true;
        this.value = value;
    }

    public BooleanFlag(boolean value) {
        assign(value);
    }

    public final boolean isAssigned() {
        return assigned;
    }

    /**
     * Combines with the current value even if never assigned, where that value defaults to false.
     */
    public final void orWith(boolean other) {
        assign(other | value);
    }

    public final void andWith(boolean other) {
        assign(other & value);
    }

    public boolean booleanValue() {
        return getValue();
    }

    public boolean getValue() {
        return value;
    }

    public void assignTrue() {
        assign(true);
    }
}
