/*
 * Models one frame that is stepped through the instructions in order. Most calls return the frame
 * after the step, so the checks of one instruction chain, for example popping two operands with
 * visitOwner and then pushing the result with attach. finish and visitEnd close the code path
 * instead of returning a frame. Locals are read through visitValue and createInsn and do not
 * change the stack.
 */
package app.collect;

import java.util.function.BiPredicate;

import analysis.resolve.Tag;

/**
 * The verification frame of a method's class-file code: each call checks and changes the types
 * on the stack and in the locals as one instruction does, and gives the frame after it.
 */
public interface CodeVisitor {
    /** Pushes the value. */
    void addInsn(Object value);

    /** The value that a local holds, read as the type. */
    Object createInsn(int local, Object type);

    /** Pops two values of the types. */
    CodeVisitor visitBranch(Accessor first, Accessor second);

    /** Pushes a value of the type. */
    CodeVisitor attach(Accessor type);

    /** Pops a value of the type and pushes it back, changed by the instruction. */
    CodeVisitor apply(Accessor type);

    /** Ends the frame's code path: a return of nothing. */
    void finish();

    /** Pops a value of the type. */
    void visitClass(Tag type);

    /** Ends the frame's code path: a throw. */
    void visitEnd();

    /** Pushes a value of the type; gives the frame after. */
    CodeVisitor visitAccessor(Accessor type);

    /** Pops a value of the type; gives the frame after. */
    CodeVisitor visitTag(Tag type);

    /** Pops a value of the type, which the check must accept. */
    CodeVisitor visitTag(Tag type, BiPredicate check);

    boolean checkAccessor(Accessor value, Tag type);

    boolean checkAccessTag(Accessor value, Tag type);

    CodeVisitor unwrap();

    /** Reads a local of the type. */
    void visitValue(int local, Object type);

    /** Pops a value of the type, which the check must accept. */
    static void visitBranch(CodeVisitor frame, Tag type, BiPredicate check) {
        // Only forwards to the instance visitTag with the same check, so the static form and the
        // instance form behave alike.
        frame.visitTag(type, check);
    }

    /** Pops a value of the first type, then one of the second. */
    CodeVisitor visitOwner(Tag first, Tag second);
}
