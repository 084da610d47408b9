package app.collect;

/** A table of values by int key, such as the locals live at a position (IndexRange). */
public interface LookupTable {
}
