/*
 * Pairs a start value and an end value as a range description. Equality and hashing compare both
 * ends, while describe reports only the start.
 */
package text;

import app.collect.StringBuf;

public class TextRange implements Describable {

  public final InvalidMessageException start;

  public final InvalidMessageException end;

  public TextRange(InvalidMessageException start, InvalidMessageException end) {
    this.start = start;
    this.end = end;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;

    // Classes must match exactly, so an instance of a subclass is never equal to a plain range.
    if (o == null || !o.getClass().equals(getClass()))
      return false;

    TextRange other = (TextRange)o;

    return start.equals(other.getStart())
        && end.equals(other.getEnd());
  }


  @Override
  public java.lang.String toString() {
    return StringBuf.newBuilder("Text range from: '").append(getStart()).append("', to: '").append(getEnd()).append("'").toString();
  }


  public InvalidMessageException getStart() {
    return this.start;
  }

  @Override
  public String describe() {
    return start.describe();
  }

  @Override
  public int hashCode() {
    // Because this is an XOR, swapping start and end gives the same hash, and a range whose ends
    // have equal hashes hashes to zero.
    return start.hashCode() ^ end.hashCode();
  }

  public InvalidMessageException getEnd() {
    return this.end;
  }
}
