/*
 * Adapts the assembler's OpcodeEmitter calls to ASM's MethodVisitor. Each emit method makes the
 * matching visit call, which the delegate writer receives in call order. Annotation helpers wrap
 * the ASM annotation visitors they get back in Ref, and the TypeDescriptor overload of
 * visitTypeAnnotation annotates an instruction rather than the method.
 */
package classfile;

import org.objectweb.asm.Handle;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import app.writer.Ref;
import app.writer.TypeDescriptor;
import emit.OpcodeEmitter;

/**
 * Writes one method of a class (ASM's method writer behind it); the assembler's instructions come
 * in through OpcodeEmitter.
 */
public class MethodEmitter extends MethodVisitor implements OpcodeEmitter {
  public MethodEmitter(MethodVisitor writer) {
    super(Opcodes.ASM9, writer);
  }

  /** Opens a type annotation of the method. */
  public Ref newInvocation(int typeRef, TypeDescriptor typePath, String descriptor, boolean visible) {
    return new Ref(visitTypeAnnotation(typeRef, typePath.path, descriptor, visible));
  }

  /** Opens an annotation of the method. */
  public Ref newField(String descriptor, boolean visible) {
    return new Ref(visitAnnotation(descriptor, visible));
  }

  /** Opens a type annotation of the instruction written last. */
  public Ref visitTypeAnnotation(int typeRef, TypeDescriptor typePath, String descriptor, boolean visible) {
    // Attaches to whichever instruction was visited just before, so it must be called right after
    // the emit it annotates.
    return new Ref(visitInsnAnnotation(typeRef, typePath.path, descriptor, visible));
  }

  @Override public void emit(int opcode) {
    visitInsn(opcode);
  }

  @Override public void emitVar(int opcode, int slot) {
    visitVarInsn(opcode, slot);
  }

  @Override public void emitField(int opcode, String owner, String name, String descriptor) {
    visitFieldInsn(opcode, owner, name, descriptor);
  }

  @Override public void emitJump(int opcode, Label label) {
    // The label need not be placed yet; ASM resolves a forward jump once the label is visited.
    visitJumpInsn(opcode, label);
  }

  @Override public void emitConstant(Object constant) {
    visitLdcInsn(constant);
  }

  @Override public void emitInt(int opcode, int operand) {
    visitIntInsn(opcode, operand);
  }

  @Override public void emitIinc(int slot, int increment) {
    visitIincInsn(slot, increment);
  }

  @Override public void emitMethod(int opcode, String owner, String name, String descriptor, boolean isInterface) {
    visitMethodInsn(opcode, owner, name, descriptor, isInterface);
  }

  @Override public void emitType(int opcode, String type) {
    visitTypeInsn(opcode, type);
  }

  @Override public void emitMultiArray(String descriptor, int dimensions) {
    visitMultiANewArrayInsn(descriptor, dimensions);
  }

  @Override public void emitTableSwitch(int min, int max, Label defaultLabel, Label... labels) {
    // labels holds one target per key from min to max in order; for min 2 and max 4 that is three
    // labels, for keys 2, 3 and 4.
    visitTableSwitchInsn(min, max, defaultLabel, labels);
  }

  @Override public void emitLookupSwitch(Label defaultLabel, int[] keys, Label[] labels) {
    // keys and labels are parallel arrays: keys[i] jumps to labels[i].
    visitLookupSwitchInsn(defaultLabel, keys, labels);
  }

  @Override public void emitInvokeDynamic(String name, String descriptor, Handle bootstrap, Object... arguments) {
    visitInvokeDynamicInsn(name, descriptor, bootstrap, arguments);
  }
}
