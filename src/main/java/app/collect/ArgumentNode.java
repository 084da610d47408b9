/*
 * Wraps a check-cast instruction: getTag reads the cast type from the DexOperation's item, and
 * toSlot gives operand 0. Equality and hashing use the identity of the instruction, so two
 * wrappers of the same instruction are equal.
 */
package app.collect;

import analysis.resolve.Tag;

/** A value's source through a check-cast: the type it is cast to and the value cast. */
public final class ArgumentNode {
    public final AbstractInstruction cast;

    public ArgumentNode(AbstractInstruction cast) {
        this.cast = cast;
    }

    public Tag getTag() {
        // The instruction must be a DexOperation whose item is a Tag; otherwise these casts throw.
        return (Tag) ((DexOperation) cast).item;
    }

    public Block toSlot() {
        return cast.getOperand(0);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ArgumentNode && ((ArgumentNode) other).cast == cast;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(cast);
    }
}
