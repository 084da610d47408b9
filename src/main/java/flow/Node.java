package flow;

import app.writer.Ref;
import app.writer.TypeDescriptor;

/**
 * A flow node.
 */
@SuppressWarnings("unused")
public abstract class Node {
  /**
   * Name and descriptor are null and index is 0 until set. The setters store values without
   * checks.
   */
  public String name;
  public String descriptor;
  public int index;

  /**
   * Sets the current index.
   *
   * @param index the index
   */
  public void setIndex(int index) {
    this.index = index;
  }

  /** @return the current name of the node */
  public String getName() {
    return name;
  }

  /** @return the index of the node */
  public int getIndex() {
    return index;
  }

  /** Sets the current descriptor for the node. */
  public void setDescriptor(String descriptor) {
    this.descriptor = descriptor;
  }

  /** Sets the name for the node. */
  public void setName(String name) {
    this.name = name;
  }

  /** @return the descriptor for the node */
  public String getDescriptor() {
    return descriptor;
  }

  /**
   * Creates an invocation reference.
   *
   * @param op           the operation value
   * @param type         the type
   * @param name         the name of the method
   * @param isStatic     the flag passed on to the writer
   * @return the ref
   */
  public abstract Ref createInvocation(
      int op, TypeDescriptor type, String name, boolean isStatic);

  /**
   * Creates a field reference.
   *
   * @param name    the name of the field
   * @param isStatic the flag passed on to the writer
   * @return the ref
   */
  public abstract Ref createField(String name, boolean isStatic);
}
