/*
 * Merges an entry under a MergeContext; resolve returns the given context unchanged by default.
 */
package app.collect;

public interface Merger {

   public default MergeContext resolve(Object left, Object right, MergeContext context) {
      return context;
   }

   public Flagged merge(Object entry, MergeContext context);

}
