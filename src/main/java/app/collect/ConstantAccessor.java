/*
 * A single stateless instance stands for one-word values of unknown type, and converting one to a
 * frame entry always fails.
 */
package app.collect;

import analysis.resolve.NodeTransformer;
import app.parser.Config;

/**
 * The verification type of a one-slot value of unknown type (int or float); such a value only arises while
 * verifying and has no stack map frame entry.
 */
public final class ConstantAccessor extends Accessor {
    public static final ConstantAccessor INSTANCE = new ConstantAccessor();

    public static ConstantAccessor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object resolve(NodeTransformer lens, Config naming) {
        // Always throws, so a frame that still holds such a value cannot be written out.
        throw new ValidationException("No frame entry for a one-word value of unknown type");
    }

    @Override
    public String toString() {
        return "one-word";
    }
}
