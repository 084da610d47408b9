package app.labels;

import java.util.Arrays;

/** A list of a size fixed at its making, whose slots start out null. */
public class FixedList {
    public Object[] entries;

    public FixedList(int size) {
        entries = new Object[size];
    }

    public final int size() {
        return entries.length;
    }

    /** The entry at the index, which must not be null. */
    public final Object get(int index) {
        Object entry = entries[index];
        if (entry == null) {
            throw new NullPointerException("unset: " + index);
        }
        return entry;
    }

    public final Object getOrNull(int index) {
        return entries[index];
    }

    public final void set(int index, Object entry) {
        entries[index] = entry;
    }

    /** Drops the null slots, moving the later entries down; subclasses then renumber what they index. */
    public void syncLabels() {
        int count = 0;
        for (Object entry : entries) {
            if (entry != null) {
                entries[count++] = entry;
            }
        }
        entries = Arrays.copyOf(entries, count);
    }
}
