/*
 * Abstract base for objects described by a simple name, a description and a kind; its final
 * toString always returns getDescription.
 */
package app.collect;

public abstract class Descriptor {

  public Descriptor() {
  }

  public Descriptor(final int ignored) {
    this();
  }

  public abstract String getSimpleName();

  public abstract String getDescription();

  public abstract String getKind();

  @Override
  public final String toString() {
    return this.getDescription();
  }
}
