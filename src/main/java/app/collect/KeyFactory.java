package app.collect;

/** Makes keys that group things by what they hold. */
public final class KeyFactory {
    private KeyFactory() {
    }

    /** An empty counted key: two keys are equal when they count the same elements alike. */
    public static CountedCollection newKey() {
        return new CountingCollection();
    }
}
