/*
 * Wraps one int as given; getFunction returns it unchanged, with no range check.
 */
package app.writer;

/**
 * The target of a type annotation, as a JVMS type_annotation target value (ASM's TypeReference).
 */
public class Diagnostic {
  public final int value;

  public Diagnostic(int value) {
    this.value = value;
  }

  /** @return the target value that the writer receives */
  public int getFunction() {
    return value;
  }
}
