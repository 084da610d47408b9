/*
 * Declares accessors for owner, fields, methods and attributes, plus flag, index-lookup, matching
 * and emptiness checks.
 */
package app.collect;

public interface MemberSource {
   ValueLeaf getOwner();

   SingleNumberValue getFields();

   NumberFromSetValue getMethods();

   IntervalValue getAttributes();

   boolean hasFlag(int flag);

   AccessKind lookupIndices(int[] indices);

   boolean matches(MemberSource other);

   boolean isEmpty();
}
