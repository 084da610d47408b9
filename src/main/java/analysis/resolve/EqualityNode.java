/*
 * Wraps a Descriptor2 as a leaf target: comparison, output and walking all delegate to that
 * descriptor. It provides no cache candidate, and reset does nothing.
 */
package analysis.resolve;

import app.collect.Candidate;
import app.collect.Candidates;
import app.collect.CacheRegistry;
import app.collect.Config;
import app.collect.Sink;
import app.collect.ValidationException;
import app.collect.Walker;

/**
 * Leaf target around a Descriptor2 whose kind is always ENUM.
 */
public final class EqualityNode extends Target.Base {
  /**
   * Compares the two wrapped descriptors through the config; other must return a non-null node
   * from asEquality whose value is a Descriptor2, or this call fails with an exception.
   */
  @Override
  public final int compareWith(Target other, Config ctx) {return ctx.data(((Descriptor2) this.value), ((Descriptor2) other.asEquality().value));}

  public EqualityNode(Descriptor2 value) {super(value, 0);}

  @Override
  public final void writeTo(Sink out) {
    ((Descriptor2) value).emit(out);
  }

  @Override
  public final Candidate candidateFor(CacheRegistry cache) {
    return Candidates.none();
  }

  @Override
  public final void reset() {
  }

  /**
   * Conversion to a tag is never supported here: every call throws ValidationException.
   */
  @Override
  public final Tag toTag(Descriptor context) {
    throw new ValidationException();
  }

  @Override
  public final void walk(Walker walker) {
    ((Descriptor2) value).walk(walker);
  }

  @Override
  public final Kind kind() {
    return Kind.ENUM;
  }

  @Override
  public final EqualityNode asEquality() {
    return this;
  }

  @Override
  public final boolean isLeaf() {
    return true;
  }
}
