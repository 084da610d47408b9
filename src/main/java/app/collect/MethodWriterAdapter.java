package app.collect;

import org.objectweb.asm.ConstantDynamic;
import org.objectweb.asm.MethodVisitor;

/**
 * The end of a visitor chain that writes: each call goes to an ASM method visitor (a class
 * writer's method writer), with this package's labels, handles, types and constants turned into
 * ASM's.
 */
public class MethodWriterAdapter extends DelegatingVisitor {
    public final MethodVisitor target;

    public MethodWriterAdapter(MethodVisitor target) {
        // The API level is fixed here rather than taken from a caller, so every adapter reports
        // the same level whatever the target visitor uses.
        super(589824);
        this.target = target;
    }

    public AnnotationVisitor wrap(org.objectweb.asm.AnnotationVisitor visitor) {
        // A null ASM visitor stays null, so callers can still see that the target skips the
        // annotation; otherwise an empty anonymous subclass wraps it at this adapter's api.
        return visitor == null ? null : new AnnotationVisitor(api, visitor) {};
    }

    /**
     * Converts one constant. A MethodProto becomes a Handle, a Type is rebuilt from its
     * descriptor, and a DynamicConstant becomes a ConstantDynamic whose bootstrap arguments are
     * converted recursively. Anything else, such as a String or an Integer, is returned unchanged.
     */
    public static Object toAsm(Object value) {
        if (value instanceof MethodProto) {
            return ((MethodProto) value).toHandle();
        }
        if (value instanceof Type) {
            return org.objectweb.asm.Type.getType(((Type) value).getDescriptor());
        }
        if (value instanceof DynamicConstant) {
            DynamicConstant constant = (DynamicConstant) value;
            // Constants nested inside the arguments are converted too, because the array overload
            // calls back into this method for each element.
            return new ConstantDynamic(constant.name, constant.descriptor, constant.bootstrap.toHandle(),
                    toAsm(constant.arguments));
        }
        return value;
    }

    public static Object[] toAsm(Object[] values) {
        // Builds a new array, so the caller's array keeps its own objects; a null array throws
        // NullPointerException at values.length.
        Object[] converted = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            converted[i] = toAsm(values[i]);
        }
        return converted;
    }

    @Override public void visitFrame(int type, int nLocal, Object[] local, int nStack, Object[] stack) {
        // Frame arrays are passed through unconverted, unlike the operands of ldc and the
        // bootstrap arguments.
        target.visitFrame(type, nLocal, local, nStack, stack);
    }

    @Override public AnnotationVisitor visitLocalVariableAnnotation(int typeRef, TypePath typePath, Label[] start,
            Label[] end, int[] index, String descriptor, boolean visible) {
        // A null type path stays null; otherwise only its inner path is handed to ASM. Every
        // annotation method here that takes a TypePath follows the same rule.
        return wrap(target.visitLocalVariableAnnotation(typeRef, typePath == null ? null : typePath.path, start, end,
                index, descriptor, visible));
    }

    @Override public void visitInvokeDynamicInsn(String name, String descriptor, MethodProto bootstrapMethodHandle,
            Object... bootstrapMethodArguments) {
        // The bootstrap handle is used without a null check, so it must be non-null; its arguments
        // are handed on as a new converted array.
        target.visitInvokeDynamicInsn(name, descriptor, bootstrapMethodHandle.toHandle(), toAsm(bootstrapMethodArguments));
    }

    @Override public void visitLabel(Label label) {
        target.visitLabel(label);
    }

    @Override public void visitCode() {
        target.visitCode();
    }

    @Override public void visitFieldInsn(int opcode, String owner, String name, String descriptor) {
        target.visitFieldInsn(opcode, owner, name, descriptor);
    }

    @Override public void visitMethodInsn(int opcode, String owner, String name, String descriptor, boolean isInterface) {
        target.visitMethodInsn(opcode, owner, name, descriptor, isInterface);
    }

    @Override public void visitIntInsn(int opcode, int operand) {
        target.visitIntInsn(opcode, operand);
    }

    @Override public AnnotationVisitor visitTypeAnnotation(int typeRef, TypePath typePath, String descriptor, boolean visible) {
        return wrap(target.visitTypeAnnotation(typeRef, typePath == null ? null : typePath.path, descriptor, visible));
    }

    @Override public void visitEnd() {
        // Forwarded last, since an ASM method visitor takes no calls after visitEnd.
        target.visitEnd();
    }

    @Override public AnnotationVisitor visitAnnotationDefault() {
        return wrap(target.visitAnnotationDefault());
    }

    /** The number of parameters that may carry annotations, visible or not. */
    @Override public void visitOpcodeFlag(int opcode, boolean flag) {
        target.visitAnnotableParameterCount(opcode, flag);
    }

    @Override public void visitLookupSwitchInsn(Label dflt, int[] keys, Label[] labels) {
        target.visitLookupSwitchInsn(dflt, keys, labels);
    }

    @Override public AnnotationVisitor visitInsnAnnotation(int typeRef, TypePath typePath, String descriptor, boolean visible) {
        return wrap(target.visitInsnAnnotation(typeRef, typePath == null ? null : typePath.path, descriptor, visible));
    }

    @Override public void visitTryCatchBlock(Label start, Label end, Label handler, String type) {
        target.visitTryCatchBlock(start, end, handler, type);
    }

    @Override public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
        return wrap(target.visitAnnotation(descriptor, visible));
    }

    @Override public void visitLocalVariable(String name, String descriptor, String signature, Label start, Label end, int index) {
        target.visitLocalVariable(name, descriptor, signature, start, end, index);
    }

    @Override public void visitInsn(int opcode) {
        target.visitInsn(opcode);
    }

    @Override public void visitTypeInsn(int opcode, String type) {
        target.visitTypeInsn(opcode, type);
    }

    @Override public void visitLineNumber(int line, Label start) {
        target.visitLineNumber(line, start);
    }

    @Override public AnnotationVisitor visitParameterAnnotation(int parameter, String descriptor, boolean visible) {
        return wrap(target.visitParameterAnnotation(parameter, descriptor, visible));
    }

    /** A parameter's access flags and name. */
    @Override public void visitStringOperand(int opcode, String string) {
        target.visitParameter(string, opcode);
    }

    @Override public void visitLdc(Object value) {
        // ldc is the one instruction whose operand is converted, because ASM accepts a handle,
        // type or dynamic constant only as its own object.
        target.visitLdcInsn(toAsm(value));
    }

    @Override public void visitJumpInsn(int opcode, Label label) {
        target.visitJumpInsn(opcode, label);
    }

    @Override public void visitTableSwitchInsn(int min, int max, Label dflt, Label... labels) {
        target.visitTableSwitchInsn(min, max, dflt, labels);
    }

    @Override public void visitModule(ModuleAttr module) {
        // The module is written to the method as a generic attribute.
        target.visitAttribute(module);
    }

    @Override public void visitIincInsn(int var, int increment) {
        target.visitIincInsn(var, increment);
    }

    @Override public AnnotationVisitor visitTryCatchAnnotation(int typeRef, TypePath typePath, String descriptor, boolean visible) {
        return wrap(target.visitTryCatchAnnotation(typeRef, typePath == null ? null : typePath.path, descriptor, visible));
    }

    @Override public void visitMaxs(int maxStack, int maxLocals) {
        target.visitMaxs(maxStack, maxLocals);
    }

    /** A type instruction (new, anewarray, checkcast, instanceof), as StringConstant writes it. */
    @Override public void visitMultiANewArrayInsn(int descriptor, String numDimensions) {
        target.visitTypeInsn(descriptor, numDimensions);
    }

    @Override public void visitVarOperand(int opcode, int var) {
        target.visitVarInsn(opcode, var);
    }
}
