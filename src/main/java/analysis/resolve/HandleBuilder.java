/*
 * Extends a method handle with the list of constants that name it. Its byte form and its ordering
 * both start with the kind's ordinal and then use the field or method that the kind selects.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.List;

import app.collect.Config;
import app.collect.ConstantRef;
import app.collect.Sink;

/** A method handle as an encoded value holds it (HandleRefInsn), with the constants that name it. */
public final class HandleBuilder extends Indirection {
    public final List<ConstantRef> refs = new ArrayList<>();

    public HandleBuilder(Kind kind, WrapperBase member) {
        super(kind, member);
    }

    /** Hashes the kind, then the field or method. */
    public void emitReturn(Sink out) {
        out.writeInt(kind.ordinal());
        if (kind.isField()) {
            descriptor2().emit(out);
        } else {
            key().writeReturn(out);
        }
    }

    /** By kind, then by the field or method. */
    public int compareHandles(HandleBuilder other, Config config) {
        // Example: a STATIC_GET handle sorts before any INVOKE_STATIC handle, since ordinal 1 is
        // less than 4, whatever their members.
        int result = config.compare(kind.ordinal(), other.kind.ordinal());
        if (result != 0) {
            return result;
        }
        return kind.isField() ? config.data(descriptor2(), other.descriptor2()) : config.compare(key(), other.key());
    }

    public void addRef(ConstantRef ref) {
        refs.add(ref);
    }
}
