/*
 * Contract for anything that can render itself as text, plus one shared placeholder for when
 * nothing is known.
 */
package text;

public interface Describable {
  Describable UNKNOWN = new UnknownDescription();

  String describe();
}
