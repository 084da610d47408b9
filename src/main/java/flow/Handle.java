package flow;

/**
 * A jump handle.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class Handle {
  // Assembly uses this value as the key of its jump map, so handles that share it replace each
  // other there.
  public final int access;
  public final String name;
  public final String descriptor;
  public final String signature;
  public final Label label;

  // The only mutable field; it stays false until setVisited is called.
  public boolean visited;

  /**
   * Creates a new handle for usage.
   *
   * @param access     the access value
   * @param name       the name of the handle
   * @param descriptor the method descriptor
   * @param signature  the signature
   * @param label      the label to jump to
   */
  public Handle(int access, String name, String descriptor, String signature, Label label) {
    this.access = access;
    this.name = name;
    this.descriptor = descriptor;
    this.signature = signature;
    // The label is held by reference, so later changes to its position show through this handle.
    this.label = label;
  }

  /** @return the label to jump to */
  public Label getLabel() {
    return label;
  }

  /** @return the signature of the jump */
  public String getSignature() {
    return signature;
  }

  /** @return the name of the jump */
  public String getName() {
    return name;
  }

  /** @return the descriptor for the method. */
  public String getDescriptor() {
    return descriptor;
  }

  /** @return if the handle has been visited */
  public boolean isVisited() {
    return visited;
  }

  /** @return the access value describing the jump. */
  public int getAccess() {
    return access;
  }

  /**
   * Sets the jump to be visited.
   *
   * @param visited if visited
   */
  public void setVisited(boolean visited) {
    this.visited = visited;
  }
}
