/*
 * Holds one EmptyIntSet made when the class loads; EmptyIntSet.clone hands back this same object.
 */
package app.collect;

/** The shared empty int set. */
public final class EmptyHolder {
    public static final EmptyIntSet INSTANCE = new EmptyIntSet();

    private EmptyHolder() {
    }
}
