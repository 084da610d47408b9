/*
 * Holds a name, read through the field or the final name() accessor.
 */
package app.collect;

/** A named argument, the value of a call's receiver (ResolvedCall). */
public class NamedArgument {
    public final String name;

    public NamedArgument(String name) {
        this.name = name;
    }

    public final String name() {
        return name;
    }
}
