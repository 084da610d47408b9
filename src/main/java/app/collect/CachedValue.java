/*
 * A token with no state: create always returns a new instance, so two are told apart only by
 * identity.
 */
package app.collect;

/**
 * What a LazyValue makes when it is resolved. Each resolve makes a new one, so a reader that kept
 * one tells by identity whether the value was resolved again since.
 */
public final class CachedValue {
    public static CachedValue create() {
        return new CachedValue();
    }
}
