/*
 * Holds just the type of the class an entry names, fixed at construction.
 */
package analysis.resolve;

/** An entry that names a class: its type (Invocation reads the class definition it names). */
public final class KeyedEntry {
    public final Tag key;

    public KeyedEntry(Tag key) {
        this.key = key;
    }
}
