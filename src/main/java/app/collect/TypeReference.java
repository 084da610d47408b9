/*
 * Exposes ASM's TypeReference in this package, built from the raw target value.
 */
package app.collect;

/**
 * A type annotation's target as a JVMS type_annotation target value (ASM's TypeReference).
 */
public class TypeReference extends org.objectweb.asm.TypeReference {
  public TypeReference(final int typeRef) {
    super(typeRef);
  }
}
