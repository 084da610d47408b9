/*
 * Wraps a parameterized type as a description and carries a second description as a fallback.
 * Instances are built either directly or from a resolved element. The element's key supplies the
 * type, and its info, when present and set, supplies the fallback. Equality, hashing, toString and
 * describe all depend on the type alone.
 */
package text;

import analysis.resolve.Element;
import analysis.resolve.Context2;
import analysis.resolve.Key;
import jvm.descriptor2.ParameterizedType;

public class TextDescription implements Describable {

  public final ParameterizedType text;

  public final Describable fallback;

  @Override
  public boolean equals(Object o) {
    // The fallback is left out of equality, so two descriptions of the same type are equal even
    // when their fallbacks differ, which stays consistent with hashCode.
    if (o instanceof TextDescription) {
      return text.equals(((TextDescription) o).text);
    }
    return false;
  }

  public TextDescription(Key key) {
    this(key.getType());
  }

  public static TextDescription fromNode(Element node) {

    // The fallback comes from the element's info only when that info exists and is set; otherwise
    // the shared unknown placeholder is used.
    Describable fallback =
        (node.hasInfo() && node.getInfo().isSet())
            ? node.getInfo().getValue().getDescribable()
            : Describable.UNKNOWN;

    return TextDescription.of(node.getKey().getType(), fallback);
  }

  public TextDescription(ParameterizedType text) {
    this(text, Describable.UNKNOWN);
  }

  public TextDescription(ParameterizedType text, Describable fallback) {
    this.text = text;
    this.fallback = fallback;
  }

  public static TextDescription of(ParameterizedType descriptor, Describable fallback) {
    return new TextDescription(descriptor, fallback);
  }


  /**
   * Describes whichever element the context currently points at.
   */
  public static TextDescription fromToken(Context2 context) {
    return fromNode(context.getElement());
  }

  @Override
  public String describe() {
    return toString();
  }

  @Override
  public int hashCode() {
    return text.hashCode();
  }

  @Override
  public String toString() {
    return text.toString();
  }
}
