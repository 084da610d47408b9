/*
 * Single-method callback that is handed one TypeMember per call.
 */
package app.collect;

import analysis.resolve.TypeMember;

public interface PageVisitor {
   void visit(TypeMember member);
}
