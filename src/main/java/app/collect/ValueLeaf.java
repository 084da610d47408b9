/*
 * Abstract leaf candidate that always reports itself empty and constant, serves as its own owner
 * and leaf, and leaves numericValue to subclasses.
 */
package app.collect;

public abstract class ValueLeaf extends Candidate implements MemberSource {
   @Override
   public final boolean isEmpty() {
      return true;
   }

   @Override
   public final ValueLeaf getOwner() {
      return this;
   }

   @Override
   public final MemberSource asLeaf() {
      return this;
   }

   @Override
   public final boolean isConstant() {
      return true;
   }

   public abstract long numericValue();
}
