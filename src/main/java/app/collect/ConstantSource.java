/*
 * A single shared source that marks lazy values as compile-time constants; asking it for a value
 * always gives null.
 */
package app.collect;

/** Where a lazy value comes from: a value known when the code is compiled. It holds no value itself; resolving the LazyValue makes one. */
public final class ConstantSource implements ValueSource {
    private static final ConstantSource INSTANCE = new ConstantSource();

    public static ConstantSource instance() {
        return INSTANCE;
    }

    @Override
    public Object getValue() {
        return null;
    }
}
