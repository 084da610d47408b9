package app.collect;

/**
 * A list cursor over a SubMap2 that returns the values of the nodes the inherited SubMapIterator
 * steps to, forwards or back. add and set throw UnsupportedOperationException.
 */
public final class NodeIterator extends SubMapIterator implements ListCursor {
   public NodeIterator(SubMap2 var1) {
      super(var1);
   }

   @Override
   public final void add(Object var1) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object next() {
      return this.nextNode().value;
   }

   @Override
   public final Object previous() {
      return this.previousNode().value;
   }

   @Override
   public final void set(Object var1) {
      throw new UnsupportedOperationException();
   }
}
