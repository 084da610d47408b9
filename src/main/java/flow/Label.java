package flow;

import app.writer.Settings;

/**
 * A flow label with a name.
 */
public class Label extends Settings {
  public final String name;
  /**
   * -1 means the label has not been given a position yet.
   */
  public int position = -1;

  /**
   * Create a label that has a name.
   *
   * @param name the name of the label
   */
  public Label(String name) {
    this.name = name;
  }

  /**
   * Creates a new label for a certain code node.
   *
   * @param node the code node
   * @param id the id of the label
   * @return the new label
   */
  public static Label create(Assembly node, String id) {
    // Always adds a new label, even when the name is already registered. Use getOrCreate to reuse
    // an existing one.
    final Label label = new Label(id);
    node.addLabel(label);
    return label;
  }

  /**
   * Gets the label of a certain code node, creating it if it does not exist.
   *
   * @param node the code node
   * @param id the id of the label
   * @return the label
   */
  public static Label getOrCreate(Assembly node, String id) {
    // Looks the name up first so that repeated ids share one label.
    final Label success = node.getLabel(id);
    if (success != null) {
      return success;
    }
    return create(node, id);
  }

  /** @return the current hard position */
  public int getPosition() {
    return position;
  }

  /**
   * Sets the hard position value.
   *
   * @param pos the new position
   */
  public void setPosition(int pos) {
    this.position = pos;
  }

  /** @return the name of the label */
  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "Label{" + name + " at " + position + '}';
  }
}
