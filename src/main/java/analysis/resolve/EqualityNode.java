package analysis.resolve;

import app.collect.Candidate;
import app.collect.Candidates;
import app.collect.CacheRegistry;
import app.collect.Config;
import app.collect.Sink;
import app.collect.ValidationException;
import app.collect.Walker;

/**
 * Leaf target around a ClassType whose kind is always ENUM.
 */
public final class EqualityNode extends Target.Base {
  @Override
  public final int compareWith(Target other, Config ctx) {return ctx.data(((ClassType) this.value), ((ClassType) other.asEquality().value));}

  public EqualityNode(ClassType value) {super(value, 0);}

  @Override
  public final void writeTo(Sink out) {
    ((ClassType) value).emit(out);
  }

  @Override
  public final Candidate candidateFor(CacheRegistry cache) {
    // Never offers a cache candidate.
    return Candidates.none();
  }

  @Override
  public final void reset() {
  }

  @Override
  public final Tag toTag(Descriptor context) {
    // Always throws, so callers must not ask this target for a tag.
    throw new ValidationException();
  }

  @Override
  public final void walk(Walker walker) {
    ((ClassType) value).walk(walker);
  }

  @Override
  public final MemberBinding.Kind kind() {
    return MemberBinding.Kind.ENUM;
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
