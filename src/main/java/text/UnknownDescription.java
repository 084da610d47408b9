/*
 * Placeholder description whose text is always the fixed word Unknown.
 */
package text;

public final class UnknownDescription implements Describable {

  @Override
  public final String describe() {
    return "Unknown";
  }
}
