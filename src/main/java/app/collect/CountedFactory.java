/*
 * Creates a new, empty CountingCollection on every call, typed as CountedCollection.
 */
package app.collect;

/** Makes counted collections that can change. */
public final class CountedFactory {
    private CountedFactory() {
    }

    public static CountedCollection create() {
        return new CountingCollection();
    }
}
