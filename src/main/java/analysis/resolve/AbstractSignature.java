package analysis.resolve;

import java.util.Objects;
import java.util.function.Function;

import app.collect.Comparison2;
import app.collect.Resolvable;
import app.collect.Writer2;

public abstract class AbstractSignature implements Resolvable {
  @Override
  public final boolean equals(Object o) {
    // Name and method type are compared by identity, not equals. Identical references hash
    // alike, which keeps hashCode consistent.
    return this == o || o instanceof AbstractSignature that && getName() == that.getName() && getMethod() == that.getMethod();
  }

  /**
   * Keeps this method and pairs it with the given binding.
   */
  public final AbstractSignature bind(ColumnRef binding) {
    return new ElementKey(getMethod(), binding);
  }

  @Override
  public final String toString() {
    var sb = new StringBuilder();
    // Prints as return type, name, then parameter names, e.g. "p R(a, b)".
    sb.append(getMethod().pkg.name()).append(" ").append(getName()).append("(");
    for (int i = 0; i < getMethod().parameters.size(); i++) {
      if (i != 0) sb.append(", ");
      sb.append(getMethod().parameter(i).name());
    }
    return sb.append(")").toString();
  }

  public static final int DEFAULT_FLAGS = 0;

  public static void registerMembers(Comparison2 ctx) {
    // Members register in this order: name, then method type.
    ctx.add((Function<AbstractSignature, ColumnRef>) AbstractSignature::getName)
       .add(AbstractSignature::getMethod);
  }

  public abstract ColumnRef getName();

  @Override
  public final int hashCode() {
    return Objects.hash(getName(), getMethod());
  }

  public abstract Namespace getMethod();

  @Override
  public final Writer2 toWriter() {
    return AbstractSignature::registerMembers;
  }
}
