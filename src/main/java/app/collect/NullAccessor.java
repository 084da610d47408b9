/*
 * Accessor for the null constant: resolve ignores both of its arguments and always returns the
 * same Kinds constant.
 */
package app.collect;

import analysis.resolve.NodeTransformer;
import app.parser.Config;

/**
 * The verification type of the null constant.
 */
public final class NullAccessor extends Accessor {
    /** The int argument is ignored. */
    public NullAccessor(int unused) {
    }

    /** The stack map frame entry of null (5). */
    @Override
    public Object resolve(NodeTransformer lens, Config naming) {
        return Kinds.FIVE;
    }

    @Override
    public String toString() {
        // Fixed text that does not depend on any state.
        return "null";
    }
}
