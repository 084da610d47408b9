/*
 * Base for lattice values with separate top and bottom markers. isTop tests for TopLattice. join
 * combines two values: bottom yields the other side, top on either side yields the shared
 * TopLattice instance, and two ordinary values are merged through their owners.
 */
package app.collect;

public abstract class AbstractLattice extends LatticeBase {
   public LatticeOwner getOwner() {
      return null;
   }

   public abstract AbstractLattice getTop();

   public boolean isTop() {
      return this instanceof TopLattice;
   }

   public abstract AbstractLattice withElement(int index, LatticeElement element);

   public abstract LatticeElement getElement(int index);

   @Override
   public final LatticeBase asBase() {
      return this;
   }

   @Override
   public final LatticeBase join(LatticeBase other) {
      AbstractLattice result = (AbstractLattice)other;
      // When this is bottom, other is returned unchanged. The cast above means other must be an
      // AbstractLattice, or a ClassCastException is thrown.
      if (!(this instanceof BottomLattice)) {
         if (result instanceof BottomLattice) {
            // bottom is the identity of the join
            result = this;
         } else if (!(this instanceof TopLattice) && !(result instanceof TopLattice)) {
            // Both sides are ordinary values here, so the merge is left to the owners; for
            // example, join(top, x) never gets here and gives TopLattice.instance().
            result = this.getOwner().mapWithOther(result.getOwner());
         } else {
            result = TopLattice.instance();
         }
      }

      return result;
   }
}
