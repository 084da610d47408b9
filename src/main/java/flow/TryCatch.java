package flow;

/**
 * Represents a try catch block for a program.
 */
@SuppressWarnings("unused")
public class TryCatch implements Comparable<TryCatch> {
  public final String type;
  public final Label start;
  public final Label end;
  public final Label handler;
  public final int index;

  /**
   * Creates a new try catch block.
   *
   * @param index the instance of the try catch block.
   * @param start       the start of the try block
   * @param end         the end of the try block
   * @param other       the handler of the block
   * @param override         the type of the block
   */
  public TryCatch(int index, Label start, Label end, Label other, String override) {
    // All fields are final. The labels are held by reference and may be shared with other blocks.
    this.index = index;
    this.start = start;
    this.end = end;
    this.handler = other;
    this.type = override;
  }

  /** @return the start of the try region */
  @SuppressWarnings("WeakerAccess")
  public Label getStart() {
    return start;
  }

  /** @return the handler of try region */
  @SuppressWarnings("WeakerAccess")
  public Label getHandler() {
    return handler;
  }

  @Override
  public int compareTo(TryCatch other) {
    // Orders by index alone, so two distinct blocks with the same index compare as equal.
    return Integer.compare(index, other.index);
  }

  @Override
  public String toString() {
    // Labels print through Label.toString, which shows their name and position.
    return "TryCatchBlock{"
        + "id="
        + index
        + ", start="
        + start
        + ", end="
        + end
        + ", handler="
        + handler
        + ", type='"
        + type
        + '\''
        + '}';
  }

  /** @return the type of the block */
  @SuppressWarnings("WeakerAccess")
  public String getType() {
    return type;
  }

  /** @return the end of the region */
  @SuppressWarnings("WeakerAccess")
  public Label getEnd() {
    return end;
  }
}
