/*
 * Adapts a plain Comparator to the OrderingBase type by forwarding compare, equals, hashCode and
 * toString to the wrapped comparator.
 */
package app.collect;

import java.io.Serializable;
import java.util.Comparator;

public final class ComparatorWrapper extends OrderingBase implements Serializable {
  public final Comparator comparator;

  public ComparatorWrapper(Comparator comparator) {
    this.comparator = Checks.checkNotNull(comparator);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ComparatorWrapper) {
      ComparatorWrapper other = (ComparatorWrapper) o;
      // Two wrappers are equal exactly when their wrapped comparators are equal, which keeps
      // equals consistent with hashCode.
      return this.comparator.equals(other.comparator);
    } else {
      return false;
    }
  }

  @Override
  public final int compare(Object left, Object right) {
    return this.comparator.compare(left, right);
  }

  @Override
  public final int hashCode() {
    return this.comparator.hashCode();
  }

  @Override
  public final String toString() {
    return this.comparator.toString();
  }
}
