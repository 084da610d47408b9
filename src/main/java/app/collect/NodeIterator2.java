/*
 * List iterator over an IntOpenHash that wraps each position from the base iterator in a new
 * NodeRef. It supports removal but not add or set.
 */
package app.collect;

public final class NodeIterator2 extends IntLinkedIterator implements ListCursor {
   public final IntOpenHash data;
   public NodeRef current;

   @Override
   public final void add(Object e) {
      Entry obj = (Entry)e;
      throw new UnsupportedOperationException();
   }

   /**
    * After the base removal, the last returned ref gets index -1 so it no longer names a slot.
    * next or previous must come first, or current is null.
    */
   @Override
   public final void remove() {
      super.remove();
      this.current.index = -1;
   }

   @Override
   public final void set(Object e) {
      Entry obj = (Entry)e;
      throw new UnsupportedOperationException();
   }

   /**
    * Each call makes a fresh NodeRef, so refs from earlier calls stay valid objects, separate from
    * current.
    */
   @Override
   public final Object next() {
      NodeRef ref = new NodeRef(this.data, this.advance());
      this.current = ref;
      return ref;
   }

   @Override
   public final Object previous() {
      NodeRef ref = new NodeRef(this.data, this.retreat());
      this.current = ref;
      return ref;
   }

   public NodeIterator2(IntOpenHash data) {
      super(data, 0);
      this.data = data;
   }
}
