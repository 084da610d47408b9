/*
 * Mutable node that holds a candidate type, an index, flag bits and annotations. Bit 1 marks
 * public, bit 2 private and bit 4 abstract. A new node starts with an empty candidate, index 0, no
 * flags and empty annotations. node() and info() both return the node itself.
 */
package app.collect;

public final class ValueNode extends NodeBase {
   private static final boolean assertionsOff = true;
   public Candidate type;
   public int index;
   public int flags;
   public Annotations annotations;

   public ValueNode() {
      super();
      type = Candidates.empty();
      index = 0;
      annotations = Annotations.empty();
   }

   @Override
   public final boolean isAbstract() {
      return (flags & 4) != 0;
   }

   @Override
   public final ValueNode node() {
      return this;
   }

   @Override
   public final boolean isPublic() {
      return (flags & 1) != 0;
   }

   public final void markAbstract() {
      flags |= 4;
   }

   @Override
   public final Candidate type() {
      return type;
   }

   public final ValueNode copy() {
      // Shallow copy: type and annotations are shared with the original, while flags and index are
      // copied by value, so later flag changes on either node stay separate.
      ValueNode copy = new ValueNode();
      copy.type = type;
      copy.index = index;
      copy.flags = flags;
      copy.annotations = annotations;
      return copy;
   }

   @Override
   public final boolean isPrivate() {
      return (flags & 2) != 0;
   }

   @Override
   public final int getIndex() {
      return index;
   }

   public final void setAnnotations(Annotations annotations) {
      this.annotations = annotations;
   }

   @Override
   public final NodeInfo info() {
      return this;
   }

   @Override
   public final Annotations annotations() {
      return annotations;
   }

   public final void addFlags(int m) {
      // Bits can only be set here; nothing in this class clears them.
      flags |= m;
   }

   public final void setType(Candidate type) {
      if (!assertionsOff && !this.type.isUnset() && !type.isValid())
         throw new AssertionError();
      else
         this.type = type;
   }
}
