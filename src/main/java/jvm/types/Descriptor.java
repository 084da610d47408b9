/*
 * An immutable triple. toString gives only the descriptor text, such as "I" for an int field,
 * whatever its name.
 */
package jvm.types;

/**
 * One field type of a descriptor, with the name and generic signature that go with it when known.
 */
public class Descriptor {
  public final String text;
  public final String name;
  public final String signature;

  public Descriptor(String text, String name, String signature) {
    this.text = text;
    this.name = name;
    this.signature = signature;
  }

  @Override public String toString() {
    return text;
  }
}
