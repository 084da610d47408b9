/*
 * Turns assembler calls into class-file bytes by passing every visit on to an inner ClassWriter
 * and reading toByteArray at the end. The inner Writer sends ASM's common-super-class question
 * back to its emitter, so a subclass can override getCommonSuperClass while the default still
 * reaches ClassWriter's class-loading version. Fields and methods come back wrapped as
 * FieldEmitter and MethodEmitter, and annotations come back as Ref.
 */
package classfile;

import java.util.Arrays;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

import errors.AssemblyException;

import app.writer.Ref;
import app.writer.TypeDescriptor;

/**
 * The assembler's class writer: the calls of a flow.Program go to ASM's ClassWriter, which gives
 * the class file's bytes. The flags are ASM's (COMPUTE_MAXS, COMPUTE_FRAMES).
 */
public class ClassEmitter extends ClassVisitor {
  /** Method access keywords, the one at index i standing for the flag 1 << i. */
  public static final String[] MODIFIERS = {"public", "private", "protected", "static", "final",
      "synchronized", "bridge", "varargs", "native", null, "abstract", "strict", "synthetic"};

  public final Writer out;

  public ClassEmitter(int flags) {
    super(Opcodes.ASM9);
    out = new Writer(flags, this);
    // The delegate is set only after the writer exists, because the writer needs this emitter
    // first; from then on every visit reaches it.
    cv = out;
  }

  /**
   * The nearest common super class of two internal names, for frame computation; this one loads
   * both classes (ASM's rule).
   */
  public String getCommonSuperClass(String type1, String type2) {
    // Goes through Writer so that ClassWriter's own version runs instead of the override that
    // calls back here.
    return out.loadedCommonSuperClass(type1, type2);
  }

  /** ASM's writer, asking its emitter for common super classes. */
  public static final class Writer extends ClassWriter {
    public final ClassEmitter emitter;

    Writer(int flags, ClassEmitter emitter) {
      super(flags);
      this.emitter = emitter;
    }

    @Override protected String getCommonSuperClass(String type1, String type2) {
      return emitter.getCommonSuperClass(type1, type2);
    }

    String loadedCommonSuperClass(String type1, String type2) {
      return super.getCommonSuperClass(type1, type2);
    }
  }

  @Override
  public FieldEmitter visitField(int access, String name, String descriptor, String signature, Object value) {
    return new FieldEmitter(super.visitField(access, name, descriptor, signature, value));
  }

  /**
   * @param modifiers the method's access keywords separated by spaces ("public static"); null
   *     gives none
   */
  public MethodEmitter visitMethod(String name, String descriptor, String modifiers, String signature, String[] exceptions) {
    int access = 0;
    // A null or blank modifiers string yields access 0, because the empty word left by splitting a
    // blank string is skipped.
    for (String word : modifiers == null ? new String[0] : modifiers.trim().split("\\s+")) {
      // Keywords are case-sensitive, and the null entry never matches a word, so no keyword sets 1
      // << 9.
      int bit = Arrays.asList(MODIFIERS).indexOf(word);
      if (bit < 0 && !word.isEmpty()) {
        throw new AssemblyException("Unknown method modifier", word);
      }
      // Example: "public static" sets bits 0 and 3, giving access 9; a repeated keyword only sets
      // the same bit again.
      access |= bit < 0 ? 0 : 1 << bit;
    }
    return new MethodEmitter(super.visitMethod(access, name, descriptor, signature, exceptions));
  }

  /** Opens a type annotation of the class. */
  public Ref newInvocation(int typeRef, TypeDescriptor typePath, String descriptor, boolean visible) {
    return new Ref(visitTypeAnnotation(typeRef, typePath.path, descriptor, visible));
  }

  /** Opens an annotation of the class. */
  public Ref newField(String descriptor, boolean visible) {
    return new Ref(visitAnnotation(descriptor, visible));
  }

  public byte[] toByteArray() {
    return out.toByteArray();
  }
}
