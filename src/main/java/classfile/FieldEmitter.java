/*
 * Wraps the field visitor that ASM hands out so field annotations come back as Ref handles; every
 * visit goes on to the wrapped visitor.
 */
package classfile;

import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

import app.writer.Ref;
import app.writer.TypeDescriptor;

/**
 * Writes one field of a class (ASM's field writer behind it).
 */
public class FieldEmitter extends FieldVisitor {
  public FieldEmitter(FieldVisitor writer) {
    super(Opcodes.ASM9, writer);
  }

  /** Opens a type annotation of the field. */
  public Ref newInvocation(int typeRef, TypeDescriptor typePath, String descriptor, boolean visible) {
    // The TypeDescriptor is reduced to its path before ASM sees it.
    return new Ref(visitTypeAnnotation(typeRef, typePath.path, descriptor, visible));
  }

  /** Opens an annotation of the field. */
  public Ref newField(String descriptor, boolean visible) {
    return new Ref(visitAnnotation(descriptor, visible));
  }
}
