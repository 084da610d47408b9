/*
 * Immutable start and end offsets on an ImmutableEntry, with mutable next, previous, child and
 * data links to other segments.
 */
package app.collect;

public final class Segment extends ImmutableEntry {
   public final int start;
   public final int end;
   public Segment next;
   public Segment previous;
   public Segment child;
   public Segment data;

   public Segment(Object method, int start, Object target, int value) {
      super(method, target);
      this.start = start;
      // The end offset comes from the fourth constructor argument, while method and target go to
      // the superclass.
      this.end = value;
   }
}
