/*
 * Turns a known type into a stack map frame entry, chosen by the first character of its descriptor
 * string. Primitives and 'N' map to fixed Kinds constants; any other type goes through lens and
 * naming to become a class name.
 */
package app.collect;

import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;
import app.parser.Config;

/**
 * The verification type of a value of a known type.
 */
public final class SingleAccessor extends Accessor {
    public final Tag value;

    /** The int argument is ignored. */
    public SingleAccessor(Tag value, int unused) {
        this.value = value;
    }

    @Override
    public Tag getValue() {
        return value;
    }

    /**
     * The stack map frame entry: the verification type code of a primitive (int 1, float 2,
     * double 3, long 4) or of null (5), or the internal name of a class, renamed.
     */
    @Override
    public Object resolve(NodeTransformer lens, Config naming) {
        // Boolean, byte, char and short share the int entry, as the frame format has no narrower
        // int kinds.
        switch (value.toDescriptorString().charAt(0)) {
            case 'Z': case 'B': case 'C': case 'S': case 'I': return Kinds.ONE;
            case 'F': return Kinds.TWO;
            case 'D': return Kinds.THREE;
            case 'J': return Kinds.FOUR;
            case 'N': return Kinds.FIVE;
            // Any other leading character, such as 'L' or '[', takes this branch: the type is
            // updated through lens first, then named.
            default: return naming.tagName(lens.updateKey(value));
        }
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
