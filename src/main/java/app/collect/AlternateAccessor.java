/*
 * A stateless singleton that stands for a two-word value, long or double, whose exact type is not
 * known; it can only be printed, and resolving it always throws a ValidationException.
 */
package app.collect;

import analysis.resolve.NodeTransformer;
import app.parser.Config;

/**
 * The verification type of a two-slot value of unknown type (long or double); such a value only arises while
 * verifying and has no stack map frame entry.
 */
public final class AlternateAccessor extends Accessor {
    /**
     * The one shared instance, which getInstance returns; the class holds no state, so one
     * instance serves every use.
     */
    public static final AlternateAccessor INSTANCE = new AlternateAccessor();

    public static AlternateAccessor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object resolve(NodeTransformer lens, Config naming) {
        throw new ValidationException("No frame entry for a two-word value of unknown type");
    }

    @Override
    public String toString() {
        return "two-word";
    }
}
