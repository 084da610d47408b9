/*
 * A terminal selection block that pairs each column reference in refs with the successor at the
 * same index and keeps a separate default target. toString and forEachEntry walk refs and the
 * inherited successors in step. The visitor, transform, accepts, maxIndex, lineNumber and rewrite
 * operations throw ValidationException.
 */
package app.collect;

import analysis.resolve.ColumnRef;

public final class ArrayBlock extends Selection {
   /**
    * Because this is true, the constructor skips validate and validate skips every check, so the
    * size rules below are not enforced.
    */
   public static final boolean assertionsDisabled = true;
   /**
    * refs[i] belongs to successor(i), so the array length must match the inherited size().
    */
   public final ColumnRef[] refs;

   public ArrayBlock(Block var1, ColumnRef[] var2, int[] var3, int var4) {
      super(var1, var3, var4);
      this.refs = var2;
      if(!assertionsDisabled) {
         this.validate();
      }
   }

   @Override
   public final String toString() {
      StringBuilder var3 = new StringBuilder(super.toString());
      var3.append(System.lineSeparator());

      // The loop bound is size() but it reads refs by the same index, which relies on refs.length
      // == size(). For example, two refs give two "ref -> id" lines and then the F line.
      for(int var1 = 0; var1 < this.size(); ++var1) {
         var3.append("          \"");
         var3.append(this.refs[var1]);
         var3.append("\" -> ");
         var3.append(this.successor(var1).id());
         var3.append(System.lineSeparator());
      }

      // The default target is printed by its label, while the indexed successors are printed by
      // id.
      return var3.append("          F -> ").append(this.defaultTarget().label()).toString();
   }

   public final void forEachEntry(EntryVisitor var1) {
      // This loop is bounded by refs.length rather than size(), so it needs the same length rule
      // to stay inside the successor range.
      for(int var2 = 0; var2 < this.refs.length; ++var2) {
         var1.accept(this.refs[var2], this.successor(var2));
      }

   }

   @Override
   public final void validate() {
      if(!assertionsDisabled) {
         super.validate();
      }

      // When checks are on, refs must hold between 1 and 65535 entries and exactly size() of them.
      if(!assertionsDisabled && this.refs.length < 1) {
         throw new AssertionError();
      } else if(!assertionsDisabled && this.refs.length > 65535) {
         throw new AssertionError();
      } else if(!assertionsDisabled && this.refs.length != this.size()) {
         throw new AssertionError();
      }
   }

   @Override
   public final ArrayBlock asArrayBlock() {
      return this;
   }

   public final void accept(InstructionVisitor var1) {
      throw new ValidationException();
   }

   public final void transform(Transformer var1) {
      throw new ValidationException();
   }

   public final boolean accepts(AbstractInstruction var1) {
      throw new ValidationException();
   }

   public final ColumnRef refAt(int var1) {
      return this.refs[var1];
   }

   public final int maxIndex() {
      throw new ValidationException();
   }

   @Override
   public final boolean isTerminal() {
      return true;
   }

   public final int lineNumber() {
      throw new ValidationException();
   }

   @Override
   public final int opcode() {
      return 62;
   }

   /**
    * Returns null for any scope and does no work.
    */
   public final Object visitDefault(Scope var1) {
      return null;
   }

   @Override
   public final void rewrite(Emitter var1, ConstantSplitter var2) {
      throw new ValidationException();
   }
}
