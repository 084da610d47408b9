/*
 * One shared instance serves every caller, so it can be found by identity; getValue always returns
 * null.
 */
package app.collect;

/** Where a lazy value comes from: a value that only running the code gives. It holds no value itself; resolving the LazyValue makes one. */
public final class DynamicSource implements ValueSource {
    private static final DynamicSource INSTANCE = new DynamicSource();

    public static DynamicSource instance() {
        return INSTANCE;
    }

    @Override
    public Object getValue() {
        return null;
    }
}
