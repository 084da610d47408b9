package flow;

/**
 * Computation modes
 */
@SuppressWarnings({"typedef", "unused"})
public enum ComputeMode {
  // Each numeric value equals the constant's position in the declaration.
  DISABLE(0),
  MAXS(1),
  FRAMES(2);

  public final int value;

  /** @param value the numeric equivalent */
  ComputeMode(int value) {
    this.value = value;
  }

  /** @return the compute mode value */
  public int getValue() {
    return value;
  }
}
