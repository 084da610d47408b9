/*
 * Adds no behaviour: every visit goes to the delegate through ASM's AnnotationVisitor, which is
 * built at the ASM9 API level.
 */
package app.writer;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Opcodes;

/**
 * The visitor of one annotation that a node's writer opened: its values go into the class file.
 */
public class Ref extends AnnotationVisitor {
  public Ref(AnnotationVisitor delegate) {
    super(Opcodes.ASM9, delegate);
  }
}
