/*
 * Adapts ASM's MethodVisitor callbacks to a DelegatingVisitor, forwarding each callback once after
 * converting its ASM-specific arguments. ASM labels are mapped through an identity table, so every
 * reference to one ASM label reaches the visitor as the same Label object, whether it is a jump
 * target, frame entry, switch case or try range. The table is never cleared, so mappings last for
 * the bridge's lifetime. Types, handles and dynamic constants are rebuilt as this package's Type,
 * MethodProto and DynamicConstant, recursing into bootstrap arguments.
 */
package app.collect;

import java.util.IdentityHashMap;
import java.util.Map;

import org.objectweb.asm.Attribute;
import org.objectweb.asm.ConstantDynamic;
import org.objectweb.asm.Handle;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * The way back from ASM to a method visitor of this package (MethodWriterAdapter's inverse): each
 * call of an ASM method visitor goes to the visitor, with ASM's labels, handles, types and
 * constants turned into this package's (one label for each of ASM's).
 */
public final class VisitorBridge extends MethodVisitor {
    private final DelegatingVisitor visitor;
    /**
     * Keyed by identity, so a label first seen in a forward jump and later in visitLabel maps to
     * the same Label.
     */
    private final Map<org.objectweb.asm.Label, Label> labels = new IdentityHashMap<>();

    public VisitorBridge(DelegatingVisitor visitor) {
        // Declares the ASM9 API level to the MethodVisitor base.
        super(Opcodes.ASM9);
        this.visitor = visitor;
    }

    private Label label(org.objectweb.asm.Label label) {
        // Creates the Label on first sight of an ASM label and reuses it afterwards.
        return labels.computeIfAbsent(label, key -> new Label());
    }

    private Label[] labels(org.objectweb.asm.Label[] asm) {
        // Keeps positions, so the i-th ASM label maps to the i-th result; an empty array gives an
        // empty array.
        Label[] result = new Label[asm.length];
        for (int i = 0; i < asm.length; i++) {
            result[i] = label(asm[i]);
        }
        return result;
    }

    private static TypePath path(org.objectweb.asm.TypePath path) {
        // Rebuilt from ASM's string form; a null path stays null.
        return path == null ? null : new TypePath(path.toString());
    }

    private static MethodProto proto(Handle handle) {
        // Copies every part of the handle, including whether its owner is an interface.
        return new MethodProto(handle.getTag(), handle.getOwner(), handle.getName(), handle.getDesc(), handle.isInterface());
    }

    private Object value(Object value) {
        // In frames, labels mark uninitialized values and must map to the same Label as the code
        // position.
        if (value instanceof org.objectweb.asm.Label) {
            return label((org.objectweb.asm.Label) value);
        }
        if (value instanceof org.objectweb.asm.Type) {
            // Rebuilt from the descriptor, so the resulting Type keeps the ASM type's kind.
            return Type.getType(((org.objectweb.asm.Type) value).getDescriptor());
        }
        if (value instanceof Handle) {
            return proto((Handle) value);
        }
        if (value instanceof ConstantDynamic) {
            ConstantDynamic constant = (ConstantDynamic) value;
            Object[] arguments = new Object[constant.getBootstrapMethodArgumentCount()];
            for (int i = 0; i < arguments.length; i++) {
                // Bootstrap arguments convert recursively, so nested types, handles and constants
                // are turned into this package's form too.
                arguments[i] = value(constant.getBootstrapMethodArgument(i));
            }
            return new DynamicConstant(constant.getName(), constant.getDescriptor(), proto(constant.getBootstrapMethod()),
                    arguments);
        }
        // Anything else, such as strings, boxed numbers and frame constants like Opcodes.INTEGER,
        // passes unchanged.
        return value;
    }

    private Object[] values(int count, Object[] values) {
        // Converts only the first count items, so any longer tail of the array is ignored.
        Object[] result = new Object[count];
        for (int i = 0; i < count; i++) {
            result[i] = value(values[i]);
        }
        return result;
    }

    @Override public void visitParameter(String name, int access) {
        // The name and access reach visitStringOperand in reverse order, access first.
        visitor.visitStringOperand(access, name);
    }

    @Override public org.objectweb.asm.AnnotationVisitor visitAnnotationDefault() {
        return visitor.visitAnnotationDefault();
    }

    @Override public org.objectweb.asm.AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
        return visitor.visitAnnotation(descriptor, visible);
    }

    @Override public org.objectweb.asm.AnnotationVisitor visitTypeAnnotation(int typeRef, org.objectweb.asm.TypePath typePath,
            String descriptor, boolean visible) {
        return visitor.visitTypeAnnotation(typeRef, path(typePath), descriptor, visible);
    }

    @Override public void visitAnnotableParameterCount(int parameterCount, boolean visible) {
        // Forwarded as visitOpcodeFlag with the same count and visibility.
        visitor.visitOpcodeFlag(parameterCount, visible);
    }

    @Override public org.objectweb.asm.AnnotationVisitor visitParameterAnnotation(int parameter, String descriptor, boolean visible) {
        return visitor.visitParameterAnnotation(parameter, descriptor, visible);
    }

    @Override public void visitAttribute(Attribute attribute) {
        // Only ModuleAttr attributes are accepted; any other attribute type throws
        // ClassCastException here.
        visitor.visitModule((ModuleAttr) attribute);
    }

    @Override public void visitCode() {
        visitor.visitCode();
    }

    @Override public void visitFrame(int type, int numLocal, Object[] local, int numStack, Object[] stack) {
        // A null local is passed on as null. stack has no such check, so with numStack 0 a null
        // stack becomes an empty array.
        visitor.visitFrame(type, numLocal, local == null ? null : values(numLocal, local), numStack, values(numStack, stack));
    }

    @Override public void visitInsn(int opcode) {
        visitor.visitInsn(opcode);
    }

    @Override public void visitIntInsn(int opcode, int operand) {
        visitor.visitIntInsn(opcode, operand);
    }

    @Override public void visitVarInsn(int opcode, int varIndex) {
        // Local variable instructions go to visitVarOperand.
        visitor.visitVarOperand(opcode, varIndex);
    }

    @Override public void visitTypeInsn(int opcode, String type) {
        visitor.visitTypeInsn(opcode, type);
    }

    @Override public void visitFieldInsn(int opcode, String owner, String name, String descriptor) {
        visitor.visitFieldInsn(opcode, owner, name, descriptor);
    }

    @Override public void visitMethodInsn(int opcode, String owner, String name, String descriptor, boolean isInterface) {
        visitor.visitMethodInsn(opcode, owner, name, descriptor, isInterface);
    }

    @Override public void visitInvokeDynamicInsn(String name, String descriptor, Handle bootstrapMethodHandle,
            Object... bootstrapMethodArguments) {
        // The bootstrap handle becomes a MethodProto, and each argument converts as an ldc
        // constant does.
        visitor.visitInvokeDynamicInsn(name, descriptor, proto(bootstrapMethodHandle),
                values(bootstrapMethodArguments.length, bootstrapMethodArguments));
    }

    @Override public void visitJumpInsn(int opcode, org.objectweb.asm.Label label) {
        visitor.visitJumpInsn(opcode, label(label));
    }

    @Override public void visitLabel(org.objectweb.asm.Label label) {
        visitor.visitLabel(label(label));
    }

    @Override public void visitLdcInsn(Object value) {
        // ldc constants go through value, so a Type, Handle or ConstantDynamic operand arrives in
        // this package's form.
        visitor.visitLdc(value(value));
    }

    @Override public void visitIincInsn(int varIndex, int increment) {
        visitor.visitIincInsn(varIndex, increment);
    }

    @Override public void visitTableSwitchInsn(int min, int max, org.objectweb.asm.Label dflt, org.objectweb.asm.Label... labels) {
        // The default and case labels map through the same table as jumps, so a case target that
        // is also a jump target is the same Label.
        visitor.visitTableSwitchInsn(min, max, label(dflt), labels(labels));
    }

    @Override public void visitLookupSwitchInsn(org.objectweb.asm.Label dflt, int[] keys, org.objectweb.asm.Label[] labels) {
        // Keys are passed on as given; only the labels are converted.
        visitor.visitLookupSwitchInsn(label(dflt), keys, labels(labels));
    }

    @Override public org.objectweb.asm.AnnotationVisitor visitInsnAnnotation(int typeRef, org.objectweb.asm.TypePath typePath,
            String descriptor, boolean visible) {
        return visitor.visitInsnAnnotation(typeRef, path(typePath), descriptor, visible);
    }

    @Override public void visitTryCatchBlock(org.objectweb.asm.Label start, org.objectweb.asm.Label end,
            org.objectweb.asm.Label handler, String type) {
        // All three range labels share the table, so they match the Labels given to visitLabel.
        visitor.visitTryCatchBlock(label(start), label(end), label(handler), type);
    }

    @Override public org.objectweb.asm.AnnotationVisitor visitTryCatchAnnotation(int typeRef, org.objectweb.asm.TypePath typePath,
            String descriptor, boolean visible) {
        return visitor.visitTryCatchAnnotation(typeRef, path(typePath), descriptor, visible);
    }

    @Override public void visitLocalVariable(String name, String descriptor, String signature, org.objectweb.asm.Label start,
            org.objectweb.asm.Label end, int index) {
        visitor.visitLocalVariable(name, descriptor, signature, label(start), label(end), index);
    }

    @Override public org.objectweb.asm.AnnotationVisitor visitLocalVariableAnnotation(int typeRef, org.objectweb.asm.TypePath typePath,
            org.objectweb.asm.Label[] start, org.objectweb.asm.Label[] end, int[] index, String descriptor, boolean visible) {
        // Start and end arrays are converted position by position; index is passed on unchanged.
        return visitor.visitLocalVariableAnnotation(typeRef, path(typePath), labels(start), labels(end), index, descriptor,
                visible);
    }

    @Override public void visitLineNumber(int line, org.objectweb.asm.Label start) {
        // The start label maps through the shared table, so it matches the Label given to
        // visitLabel for that position.
        visitor.visitLineNumber(line, label(start));
    }

    @Override public void visitMaxs(int maxStack, int maxLocals) {
        // The stack and local sizes are passed on unchanged.
        visitor.visitMaxs(maxStack, maxLocals);
    }

    @Override public void visitEnd() {
        visitor.visitEnd();
    }
}
