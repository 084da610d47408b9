/*
 * Forwards each method-level visit call to an optional chained visitor of the same type, so a
 * subclass overrides only the calls it needs and inherits pass-through for the rest. The api value
 * fixed at construction gates several calls. Type, instruction, try-catch and local-variable
 * annotation calls, invokedynamic, string operands and some constants throw
 * UnsupportedOperationException below 327680, and dynamic constants below 458752. With a null
 * delegate, void calls do nothing and calls returning an AnnotationVisitor return null. Only
 * visitMethodInsn re-enters itself, using bit 0x100 of the opcode to mark that its check has
 * already run.
 */
package app.collect;

/**
 * Chaining works by passing another visitor to the constructor or by assigning delegate later,
 * since the field is public and not final.
 */
public abstract class DelegatingVisitor
{
    // API version this visitor was created for; newer calls are checked against it.
    public final int api;

    // Visitor that receives every call, may be null.
    public DelegatingVisitor delegate;

    public DelegatingVisitor(final int api) {
        this(api, null);
    }

    /**
     * Only the seven listed api values are accepted; any other throws IllegalArgumentException
     * before either field is assigned. The second argument becomes delegate and may be null, which
     * is what the one-argument constructor passes.
     */
    public DelegatingVisitor(final int api, final DelegatingVisitor MethodVisitor) {
        if (api != 589824 && api != 524288 && api != 458752 && api != 393216
                && api != 327680 && api != 262144 && api != 17432576) {
            throw new IllegalArgumentException(Messages.concat("Unsupported api ", api));
        }
        // Only this one accepted value triggers the extra registry check, which runs before api
        // and delegate are assigned.
        if (api == 17432576) {
            CheckerRegistry.checkApi(this);
        }
        this.api = api;
        this.delegate = MethodVisitor;
    }

    /**
     * Plain forwarding with no api gate; the arrays are handed on as received.
     */
    public void visitFrame(
            final int type,
            final int nLocal,
            final Object[] local,
            final int nStack,
            final Object[] stack) {
        if (delegate != null) {
            delegate.visitFrame(type, nLocal, local, nStack, stack);
        }
    }

    public AnnotationVisitor visitLocalVariableAnnotation(
            final int typeRef,
            final TypePath typePath,
            final Label[] start,
            final Label[] end,
            final int[] index,
            final String descriptor,
            final boolean visible) {
        // The api gate runs before the null test, so a low api level throws even when there is no
        // delegate to receive the call.
        if (api < 327680) {
            throw new UnsupportedOperationException("This feature requires ASM5");
        }
        if (delegate != null) {
            return delegate.visitLocalVariableAnnotation(
                    typeRef, typePath, start, end, index, descriptor, visible);
        }
        // No delegate means no annotation visitor, so callers must cope with a null result.
        return null;
    }

    public void visitInvokeDynamicInsn(
            final String name,
            final String descriptor,
            final MethodProto bootstrapMethodHandle,
            final Object... bootstrapMethodArguments) {
        if (api < 327680) {
            throw new UnsupportedOperationException("This feature requires ASM5");
        }
        if (delegate != null) {
            delegate.visitInvokeDynamicInsn(
                    name, descriptor, bootstrapMethodHandle, bootstrapMethodArguments);
        }
    }

    public void visitLabel(final Label label) {
        if (delegate != null) {
            delegate.visitLabel(label);
        }
    }

    public void visitCode() {
        if (delegate != null) {
            delegate.visitCode();
        }
    }

    public void visitFieldInsn(
            final int opcode, final String owner, final String name, final String descriptor) {
        if (delegate != null) {
            delegate.visitFieldInsn(opcode, owner, name, descriptor);
        }
    }

    public void visitMethodInsn(
            final int opcodeAndSource, final String owner, final String name, final String descriptor, final boolean isInterface) {
        // At api 327680 and above this whole block is skipped. Below it, a first call arrives with
        // bit 0x100 clear and is checked, then re-enters with the bit set so that the check is not
        // repeated.
        if (api < 327680 && (opcodeAndSource & 0x100) == 0) {
            // Call again with the 0x100 flag set, so this check runs only once; opcode 185 is invokeinterface.
            if (isInterface
                    != (opcodeAndSource == 185)) {
                // Below 327680, isInterface must be true exactly when the opcode is 185. For
                // example, 185 with true passes, and any other opcode with false passes.
                throw new UnsupportedOperationException("INVOKESPECIAL/STATIC on interfaces requires ASM5");
            }
            // Inside this branch the ternary always yields 256, so opcode 182 becomes 438.
            // isInterface is recomputed from the opcode, and after the check above it equals the
            // value passed in.
            this.visitMethodInsn(
                    (api < 327680 ? 256 : 0) | opcodeAndSource,
                    owner,
                    name,
                    descriptor,
                    opcodeAndSource == 185);
            // Returning here means the delegate is reached only once, by the inner call.
            return;
        }
        // Masking off 0x100 hands the delegate the plain opcode, e.g. 438 & ~256 = 182. A first
        // call at a higher api level passes through with only that bit cleared.
        if (delegate != null) {
            delegate.visitMethodInsn(
                    opcodeAndSource & ~0x100, owner, name, descriptor, isInterface);
        }
    }

    public void visitIntInsn(final int opcode, final int operand) {
        if (delegate != null) {
            delegate.visitIntInsn(opcode, operand);
        }
    }

    public AnnotationVisitor visitTypeAnnotation(
            final int typeRef,
            final TypePath typePath,
            final String descriptor,
            final boolean visible) {
        if (api < 327680) {
            throw new UnsupportedOperationException("This feature requires ASM5");
        }
        if (delegate != null) {
            return delegate.visitTypeAnnotation(typeRef, typePath, descriptor, visible);
        }
        return null;
    }

    public void visitEnd() {
        if (delegate != null) {
            delegate.visitEnd();
        }
    }

    /**
     * Unlike the type annotation calls, this and visitAnnotation have no api gate.
     */
    public AnnotationVisitor visitAnnotationDefault() {
        if (delegate != null) {
            return delegate.visitAnnotationDefault();
        }
        return null;
    }

    public void visitOpcodeFlag(final int opcode, final boolean flag) {
        if (delegate != null) {
            delegate.visitOpcodeFlag(opcode, flag);
        }
    }

    public void visitLookupSwitchInsn(
            final Label dflt, final int[] keys, final Label[] labels) {
        if (delegate != null) {
            delegate.visitLookupSwitchInsn(dflt, keys, labels);
        }
    }

    /**
     * Same gate as visitTypeAnnotation; the delegate sees the arguments unchanged.
     */
    public AnnotationVisitor visitInsnAnnotation(
            final int typeRef,
            final TypePath typePath,
            final String descriptor,
            final boolean visible) {
        if (api < 327680) {
            throw new UnsupportedOperationException("This feature requires ASM5");
        }
        if (delegate != null) {
            return delegate.visitInsnAnnotation(typeRef, typePath, descriptor, visible);
        }
        return null;
    }

    public void visitTryCatchBlock(
            final Label start, final Label end, final Label handler, final String type) {
        if (delegate != null) {
            delegate.visitTryCatchBlock(start, end, handler, type);
        }
    }

    public AnnotationVisitor visitAnnotation(final String descriptor, final boolean visible) {
        if (delegate != null) {
            return delegate.visitAnnotation(descriptor, visible);
        }
        return null;
    }

    public void visitLocalVariable(
            final String name,
            final String descriptor,
            final String signature,
            final Label start,
            final Label end,
            final int index) {
        if (delegate != null) {
            delegate.visitLocalVariable(name, descriptor, signature, start, end, index);
        }
    }

    public void visitInsn(final int opcode) {
        if (delegate != null) {
            delegate.visitInsn(opcode);
        }
    }

    public void visitTypeInsn(final int opcode, final String type) {
        if (delegate != null) {
            delegate.visitTypeInsn(opcode, type);
        }
    }

    public void visitLineNumber(final int line, final Label start) {
        if (delegate != null) {
            delegate.visitLineNumber(line, start);
        }
    }

    public AnnotationVisitor visitParameterAnnotation(
            final int parameter, final String descriptor, final boolean visible) {
        if (delegate != null) {
            return delegate.visitParameterAnnotation(parameter, descriptor, visible);
        }
        return null;
    }

    /**
     * Rejected below 327680 just like the annotation calls, even though no annotation is involved.
     */
    public void visitStringOperand(final int opcode, final String string) {
        if (api < 327680) {
            throw new UnsupportedOperationException("This feature requires ASM5");
        }
        if (delegate != null) {
            delegate.visitStringOperand(opcode, string);
        }
    }

    /**
     * Below 327680, a MethodProto and a Type whose getLoadStoreSort() is 11 are rejected. A
     * DynamicConstant needs 458752 or higher. Any other value, including null, fails every
     * instanceof test and goes straight to the delegate.
     */
    public void visitLdc(final Object value) {
        if (api < 327680
                && (value instanceof MethodProto
                        || (value instanceof Type
                                && ((Type) value).getLoadStoreSort() == 11))) {
            throw new UnsupportedOperationException("This feature requires ASM5");
        }
        if (api < 458752 && value instanceof DynamicConstant) {
            throw new UnsupportedOperationException("This feature requires ASM7");
        }
        if (delegate != null) {
            delegate.visitLdc(value);
        }
    }

    public void visitJumpInsn(final int opcode, final Label label) {
        if (delegate != null) {
            delegate.visitJumpInsn(opcode, label);
        }
    }

    public void visitTableSwitchInsn(
            final int min, final int max, final Label dflt, final Label... labels) {
        if (delegate != null) {
            delegate.visitTableSwitchInsn(min, max, dflt, labels);
        }
    }

    /**
     * Forwarded with no api gate.
     */
    public void visitModule(final ModuleAttr module) {
        if (delegate != null) {
            delegate.visitModule(module);
        }
    }

    public void visitIincInsn(final int var, final int increment) {
        if (delegate != null) {
            delegate.visitIincInsn(var, increment);
        }
    }

    public AnnotationVisitor visitTryCatchAnnotation(
            final int typeRef,
            final TypePath typePath,
            final String descriptor,
            final boolean visible) {
        if (api < 327680) {
            throw new UnsupportedOperationException("This feature requires ASM5");
        }
        if (delegate != null) {
            return delegate.visitTryCatchAnnotation(typeRef, typePath, descriptor, visible);
        }
        return null;
    }

    public void visitMaxs(final int maxStack, final int maxLocals) {
        if (delegate != null) {
            delegate.visitMaxs(maxStack, maxLocals);
        }
    }

    public void visitMultiANewArrayInsn(final int descriptor, final String numDimensions) {
        if (delegate != null) {
            delegate.visitMultiANewArrayInsn(descriptor, numDimensions);
        }
    }

    /**
     * Forwarded unchanged; no api gate applies.
     */
    public void visitVarOperand(final int opcode, final int var) {
        if (delegate != null) {
            delegate.visitVarOperand(opcode, var);
        }
    }
}
