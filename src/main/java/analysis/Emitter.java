/*
 * A callback that receives one field descriptor per call to emit.
 */
package analysis;

import analysis.resolve.Descriptor2;

/**
 * Told of each member that an instruction uses: a field that putstatic writes.
 */
public interface Emitter {
    void emit(Descriptor2 field);
}
