/*
 * Lets a scan ask each entry of class-file code what kind it is through default methods that
 * answer false or null, so an implementation overrides only what applies to it. getOperation and
 * asJump hand the entry back as a call or a jump when it is one. Body and Code lead from a
 * method's readable body to its list of entries.
 */
package app.collect;

import java.util.List;

/**
 * An entry of a method's class-file code as a scan reads it (CodeSequenceFilter): an instruction
 * (CfExpr) or a label. Each answers false or null unless its kind says otherwise.
 */
public interface Operation {
    default boolean isCall() {
        return false;
    }

    /** The call, for an entry that is one. */
    default MethodInsn getOperation() {
        return null;
    }

    /** True for an entry that only marks a place, such as a frame. */
    default boolean isMarker() {
        return false;
    }

    /** True for an entry after which control does not go on to the next: a jump, a switch, a return, a throw. */
    default boolean isTerminator() {
        return false;
    }

    default boolean isDefined() {
        return false;
    }

    default JumpInstruction2 asJump() {
        return null;
    }

    /** A method's class-file body, valid when it could be read. */
    interface Body {
        boolean isValid();

        Code getCode();
    }

    interface Code {
        List<Operation> getInstructions();
    }
}
