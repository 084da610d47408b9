/*
 * Hands out stack entries as IndexedEntry2: lookup pushes one of a type and pop removes one.
 */
package app.collect;

import analysis.resolve.Tag;

/**
 * The class-file stack while register code is built for a field instruction.
 */
public interface OperandStack {
    /** Pushes a value of the type. */
    IndexedEntry2 lookup(Tag type);

    IndexedEntry2 pop();
}
