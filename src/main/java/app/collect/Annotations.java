/*
 * A stateless type with one shared instance, which empty always returns.
 */
package app.collect;

/** The annotations of a value node; a node starts with none. */
public final class Annotations {
    private static final Annotations EMPTY = new Annotations();

    public static Annotations empty() {
        return EMPTY;
    }
}
