/*
 * Replaces a severity equal to target with fallback when typeName matches the diagnostic's class
 * or one of its directly declared interfaces, by simple or full name; an empty typeName matches
 * every diagnostic.
 */
package app.collect;

import app.diag.Diagnostic;
import app.diag.Severity;

public final class TypeFilter {
  public String typeName;
  public Severity target;
  public Severity fallback;

  public final Severity findMatch(Severity candidate, Diagnostic diagnostic) {
    if (candidate != this.target) {
      return candidate;
    } else if (this.typeName.length() == 0
        || this.typeName.equals(diagnostic.getClass().getSimpleName())
        || this.typeName.equals(diagnostic.getClass().getTypeName())) {
      return this.fallback;
    } else {
      // getInterfaces lists only interfaces the class itself declares, not inherited ones.
      for (Class<?> candidateInterface : diagnostic.getClass().getInterfaces()) {
        if (this.typeName.equals(candidateInterface.getSimpleName())
            || this.typeName.equals(candidateInterface.getTypeName())) {
          return this.fallback;
        }
      }
    }
    return candidate;
  }
}
