package app.collect;

/** Inspects instructions, as AbstractInstruction.placeholder is handed it. */
public interface Tracker {
}
