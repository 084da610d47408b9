/*
 * The text is parsed once, at construction, and the result is kept in the final path field.
 */
package app.writer;

import org.objectweb.asm.TypePath;

/**
 * The path to the annotated part of a type in a type annotation, in ASM's TypePath text form
 * (for example "[" for an array's element type); null text stands for the whole type.
 */
public final class TypeDescriptor {
  public final TypePath path;

  public TypeDescriptor(String text) {
    this.path = text == null ? null : TypePath.fromString(text);
  }
}
