package app.code;

import java.util.Objects;

import app.defaults.ConstValue;

public abstract class ConstantInsn extends Insn {
    /** the constant */
    public final ConstValue constant;

    /**
     * Constructs an instance.
     *
     * @param opcode     opcode
     * @param position   source position
     * @param dest       result spec
     * @param source     source
     * @param cst        {@code non-null;} the constant
     */
    public ConstantInsn(Opcode opcode, RegSpec position,
                        LocalItem dest, Frame source, ConstValue cst) {
        super(opcode, position, dest, source);
        // Rejecting null here lets equalsInsn and describe use the constant without checks.
        Objects.requireNonNull(cst, "cst == null");
        this.constant = cst;
    }

    /**
     * Gets the constant value of this constant-valued instruction, as a
     * {@code non-null;} constant.
     */
    public ConstValue getConstant() {
        return constant;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equalsInsn(Insn tother) {
        // The cast relies on the superclass check being false for anything that is not a
        // ConstantInsn; otherwise it throws.
        return super.equalsInsn(tother) &&
                constant.equals(((ConstantInsn) tother).getConstant());
    }

    /** {@inheritDoc} */
    @Override
    public String describe() {
        return constant.getLabel();
    }
}
