/*
 * Wraps an ASM method writer in FlowAnalyzedMethod, which holds a body until visitEnd, checks its
 * data flow there and only then replays it to the writer behind it. A body that passes gets
 * written into demo/Checked, which CodeSynthesisTest.load then loads so the method can be run; a
 * body that fails throws IllegalArgumentException from visitEnd, with a message naming the method
 * and the instruction that failed. Each test makes one writer and one method, so the class header
 * is written once per test.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

/** A method body is checked for data flow when it ends, then replayed to the writer behind it. */
public class FlowAnalyzedMethodTest {
    final ClassWriter out = new ClassWriter(0);

    /**
     * The access flags and the name and descriptor go both to the underlying writer and to the
     * checker, which needs them to know the argument slots and to name the method in its errors.
     */
    FlowAnalyzedMethod method(String name, String descriptor) {
        out.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, "demo/Checked", null, "java/lang/Object", null);
        return new FlowAnalyzedMethod(Opcodes.ASM9, Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC,
                new MethodWriterAdapter(out.visitMethod(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, name, descriptor, null, null)),
                name, descriptor);
    }

    @Test
    public void checkedBodyIsReplayedWithItsBranches() throws Exception {
        // abs(int): if the argument is at least zero return it, else its negation.
        FlowAnalyzedMethod abs = method("abs", "(I)I");
        // The jump target for non-negative arguments.
        Label positive = new Label();
        abs.visitCode();
        abs.visitVarOperand(Opcodes.ILOAD, 0);
        abs.visitJumpInsn(Opcodes.IFGE, positive);
        abs.visitVarOperand(Opcodes.ILOAD, 0);
        abs.visitInsn(Opcodes.INEG);
        abs.visitInsn(Opcodes.IRETURN);
        abs.visitLabel(positive);
        // A class of version 1.8 needs a frame at every branch target; here the one int argument
        // is the only local and the stack is empty.
        abs.visitFrame(Opcodes.F_NEW, 1, new Object[] {Opcodes.INTEGER}, 0, new Object[0]);
        abs.visitVarOperand(Opcodes.ILOAD, 0);
        abs.visitInsn(Opcodes.IRETURN);
        // The stack holds at most one int and the only local is the argument.
        abs.visitMaxs(1, 1);
        abs.visitEnd();
        Class<?> type = CodeSynthesisTest.load(out);
        // -5 takes the negation path, 7 the jump to positive, so both branches are checked after
        // the replay.
        assertEquals(5, type.getMethod("abs", int.class).invoke(null, -5));
        assertEquals(7, type.getMethod("abs", int.class).invoke(null, 7));
    }

    @Test
    public void choppedFrameIsReplayed() throws Exception {
        // nonZero(int): the frame at zero drops the argument from the locals.
        FlowAnalyzedMethod nonZero = method("nonZero", "(I)I");
        Label zero = new Label();
        nonZero.visitCode();
        nonZero.visitVarOperand(Opcodes.ILOAD, 0);
        nonZero.visitJumpInsn(Opcodes.IFEQ, zero);
        nonZero.visitInsn(Opcodes.ICONST_1);
        nonZero.visitInsn(Opcodes.IRETURN);
        nonZero.visitLabel(zero);
        // The chop removes the argument from the locals; the code after the label reads no local,
        // so the frame stays valid.
        nonZero.visitFrame(Opcodes.F_CHOP, 1, null, 0, null);
        nonZero.visitInsn(Opcodes.ICONST_0);
        nonZero.visitInsn(Opcodes.IRETURN);
        nonZero.visitMaxs(1, 1);
        nonZero.visitEnd();
        Class<?> type = CodeSynthesisTest.load(out);
        assertEquals(0, type.getMethod("nonZero", int.class).invoke(null, 0));
        assertEquals(1, type.getMethod("nonZero", int.class).invoke(null, 5));
    }

    @Test
    public void wrongKindIsRefusedWithTheFrames() {
        FlowAnalyzedMethod wrong = method("wrong", "(I)I");
        wrong.visitCode();
        // Loading the int argument as a reference is the error the check has to catch.
        wrong.visitVarOperand(Opcodes.ALOAD, 0);
        wrong.visitInsn(Opcodes.IRETURN);
        wrong.visitMaxs(1, 1);
        try {
            wrong.visitEnd();
            fail();
        } catch (IllegalArgumentException expected) {
            // The message includes the method's name and descriptor and the failing instruction as
            // text.
            assertTrue(expected.getMessage(), expected.getMessage().contains("wrong(I)I"));
            assertTrue(expected.getMessage(), expected.getMessage().contains("ALOAD 0"));
        }
    }

    @Test
    public void missingSizesAreReported() {
        FlowAnalyzedMethod sizeless = method("sizeless", "(I)I");
        sizeless.visitCode();
        sizeless.visitVarOperand(Opcodes.ILOAD, 0);
        sizeless.visitInsn(Opcodes.IRETURN);
        // Zero sizes are refused outright, before any flow is analyzed.
        sizeless.visitMaxs(0, 0);
        try {
            sizeless.visitEnd();
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Data flow checking option requires valid, non zero maxLocals and maxStack.", expected.getMessage());
        }
    }
}
