/*
 * Tracks two variable keys for each register. The constructor assigns neither, so both stay null
 * until the fields are set.
 */
package analysis.resolve;

import app.collect.SlotKey;

/**
 * A register while debug events are read: the variable live in it (null once its scope ended)
 * and the one last started in it, which a restart brings back.
 */
public final class Slot {
    public SlotKey live;
    public SlotKey stored;

    /** The int argument is ignored. */
    public Slot(int unused) {
    }
}
