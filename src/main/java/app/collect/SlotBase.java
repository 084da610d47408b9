package app.collect;

/** The base of a slot; it has no members of its own. */
public abstract class SlotBase {
}
