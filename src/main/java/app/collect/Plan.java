/*
 * Declares one callback that is applied to a TypeMember once it has been made.
 */
package app.collect;

import analysis.resolve.TypeMember;

/** What a plan does with a class-path class once it is made (PlanBuilder.prepareSource). */
public interface Plan {
    void apply(TypeMember made);
}
