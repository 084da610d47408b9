/*
 * Records a use of a type taken from a Directive: its owner span, target, name and set of
 * annotations. The annotated flag is always false. Equality and hashing cover all four fields, and
 * toString builds a location-style label from the owner or name plus the target's position.
 */
package model.annotated;

import java.util.Objects;
import java.util.Set;

import app.graph.Directive;
import text.Describable;
import text.InvalidMessageException;
import text.TextRange;
import app.span.Span;

public final class TypeUse extends AnnotatedType {
  public final Span owner;
  public final Describable target;
  public final String name;
  public final Set<AnnotatedType> annotations;

  public TypeUse(
      Directive edge,
      Set<AnnotatedType> annotations) {
    super(false);
    assert edge != null;
    assert annotations != null;
    this.owner = edge.getOwner();
    this.target = edge.getTarget();
    this.name = edge.getName();
    this.annotations = annotations;
  }

  @Override public boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (!(that instanceof TypeUse)) {
      return false;
    }
    TypeUse other = (TypeUse) that;
    // The name may be null, so only it is compared with Objects.equals; owner and target are
    // dereferenced directly.
    return getOwner().equals(other.getOwner())
        && getTarget().equals(other.getTarget())
        && Objects.equals(getName(), other.getName())
        && getAnnotations().equals(other.getAnnotations());
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    {
      builder.append(
          getOwner() == Span.none() ? getName() : getOwner())
          .append(":");
      Describable target = getTarget();
      if (target instanceof TextRange) {
        InvalidMessageException start = ((TextRange) target).getStart();
        builder.append(start.getLine())
            .append(":")
            .append(start.getColumn());
      } else if (target instanceof InvalidMessageException) {
        InvalidMessageException position = (InvalidMessageException) target;
        builder.append(position.getLine())
            .append(":")
            .append(position.getColumn());
      } else {
        // A target that carries no line and column falls back to its own description.
        builder.append(target.describe());
      }
    }
    return builder.toString();
  }

  public String getName() {
    return name;
  }

  @Override public int hashCode() {
    return Objects.hash(owner, target, name, annotations);
  }

  public Span getOwner() {
    return owner;
  }

  public Describable getTarget() {
    return target;
  }

  public Set<AnnotatedType> getAnnotations() {
    return annotations;
  }
}
