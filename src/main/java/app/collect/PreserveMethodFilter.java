/*
 * Groups the given parent classes into ConstraintSystem instances. Each class is compared against
 * the existing groups, and a new system is created only when no existing group unifies with that
 * class. It returns the constraint sets of those groups that hold more than one constraint.
 * Because ASSERTIONS_DISABLED is fixed to true, the validator check and the unify-result check
 * never run.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import analysis.resolve.ClassContext;
import analysis.resolve.ElementInfo;

public final class PreserveMethodFilter extends AbstractFilter {
  public static final boolean ASSERTIONS_DISABLED;
  public final ClassContext classContext;

  static {
    ASSERTIONS_DISABLED = true;
  }
    
  public PreserveMethodFilter(ClassContext classContext, Validator validator) {
    if (!ASSERTIONS_DISABLED && !validator.isValid()) {
      throw new AssertionError();
    }
    this.classContext = classContext;
  }
  
  private boolean matches(final ElementInfo element, final ConstraintSystem constraintSystem) {
    return constraintSystem.unify(classContext, element);
  }
  
  @Override
  public final Collection filter(final PageList parentClasses) {
    final ArrayList groups = new ArrayList();
    for (final ElementInfo parentClass : (Iterable<ElementInfo>) parentClasses) {
      // Tests whether an existing group unifies with this parent class by calling unify on that
      // group.
      final Matcher matcher = (o) -> matches(parentClass, (ConstraintSystem) o);
      if (!IteratorSearch.anyMatch(groups.iterator(), matcher)) {
        // Seeds a new group from the first class that no earlier group accepted, so the order of
        // parentClasses decides how groups form.
        final ConstraintSystem s = new ConstraintSystem();
        final boolean matches = s.unify(classContext, parentClass);
        if (!ASSERTIONS_DISABLED && !matches) {
          throw new AssertionError();
        }
        groups.add(s);
      }
    }
    final LinkedList constraints = new LinkedList();
    for (ConstraintSystem group : (ArrayList<ConstraintSystem>) groups) {
      // Groups holding at most one constraint are dropped, so an input in which each class forms
      // its own single-constraint group returns an empty list.
      if (!group.getConstraints().hasAtMostOne()) {
        constraints.add(group.getConstraints());
      }
    }
    return constraints;
  }
  
  @Override
  public final String name() {
    return "PreserveMethodCharacteristics";
  }
}
