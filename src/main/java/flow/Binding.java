package flow;

import app.writer.Diagnostic;
import app.writer.TypeDescriptor;

/**
 * Holds a node and a type.
 */
public class Binding {
  /**
   * Both fields are public and null until set. The setters store values without checks.
   */
  public Diagnostic node;
  public TypeDescriptor type;

  public Binding() {}

  /** Sets the node directive. */
  public void setNode(Diagnostic node) {
    this.node = node;
  }

  /** Sets the type directive. */
  public void setType(TypeDescriptor type) {
    this.type = type;
  }

  /** @return the type directive */
  @SuppressWarnings("unused")
  public TypeDescriptor getType() {
    return type;
  }

  /** @return the node directive */
  public Diagnostic getNode() {
    return node;
  }
}
