/*
 * Models a move as one out value plus the source operand, with the opcode fixed at 41. Kind
 * comparison, emission, value lookup and resolution are left to subclasses. attach holds the one
 * shared check, which is that source and destination have the same width.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Tag;

/** A move of one value into another: the destination, the out value, takes the source's value. */
public abstract class Move extends AbstractInstruction {
    protected Move(Block destination, Block source) {
        super(destination, source);
    }

    @Override
    public int opcode() {
        return 41;
    }

    /**
     * Gives the out value, not operand 0; attach compares it with source().
     */
    public final Block first() {
        return outValue;
    }

    /**
     * The source is the block passed to the constructor as source, read back as operand 0.
     */
    public final Block source() {
        return operands.get(0);
    }

    /** The name of the local that the destination stands for. */
    public final ColumnRef label() {
        return outValue.local.name;
    }

    public abstract boolean hasChildren();

    public abstract boolean isSameKind(AbstractInstruction other);

    public abstract Object getValue(Lookup lookup);

    public abstract void emitTo(CodeSink sink);

    public abstract Tag resolve(ClassContext context, Resolver resolver);

    /** Checks that the source fits the destination: both wide or neither. */
    public void attach(ClassContext context, Scope scope) {
        // A wide source moving into a narrow destination fails here with a ValidationException
        // naming both, as does the reverse; two wide or two narrow values pass.
        if (source().type.isWide() != first().type.isWide()) {
            throw new ValidationException("cannot move " + source() + " into " + first());
        }
    }
}
