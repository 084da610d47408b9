/*
 * Stateless accessor shared through INSTANCE, which the static block builds once. resolve ignores
 * both arguments and always returns Kinds.ZERO, and the accessor prints as "top".
 */
package app.collect;

import analysis.resolve.NodeTransformer;
import app.parser.Config;

public final class TopBound extends Accessor {

    public static final TopBound INSTANCE;

    public TopBound() {
        super(0);
    }

    public static TopBound getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object resolve(NodeTransformer table, Config context) {
        return Kinds.ZERO;
    }

    @Override
    public final String toString() {
        return "top";
    }

    static {
        INSTANCE = new TopBound();
    }
}
