/*
 * Static helpers make counted keys and factory instances; a factory instance wraps items in
 * KeyWrapper so that their equality follows a chosen key.
 */
package app.collect;

/** Makes keys that group things by what they hold. */
public final class KeyFactory {
    private KeyFactory() {
    }

    /** An empty counted key: two keys are equal when they count the same elements alike. */
    public static CountedCollection newKey() {
        return new CountingCollection();
    }

    /** The keys that group methods by name and method type, whatever class holds them. */
    public static KeyFactory create() {
        return new KeyFactory();
    }

    public KeyWrapper keyOf(analysis.resolve.Key method) {
        // List.of rejects null elements, so a method with a null name or namespace throws
        // NullPointerException; two methods with equal name and namespace wrap to equal keys.
        return new KeyWrapper(method, java.util.List.of(method.name, method.namespace));
    }

    /** The item under itself as its key: two wrappers are equal when their items are. */
    public KeyWrapper wrap(Object item) {
        return new KeyWrapper(item, item);
    }
}
