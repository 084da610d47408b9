/*
 * Identifies the module fragment's JVM extension node by a single type key that it returns.
 */
package app.collect;

/**
 * The JVM extension node of a module fragment, which carries no JVM data.
 */
public final class ExtraImpl implements ExtraBase {
    /**
     * One shared key; getType always returns this same instance.
     */
    public static final Context3 TYPE = new Context3(TypeKeys.forClass(ExtraImpl.class));

    @Override
    public final Context3 getType() {
        return TYPE;
    }
}
