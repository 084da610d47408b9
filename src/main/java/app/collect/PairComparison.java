/*
 * Accumulates a comparison between two fixed objects, left and right, through a chain of key steps
 * that each return this. result holds the outcome, and once it is nonzero every later step does
 * nothing, so the first key that differs decides, as in lexicographic ordering. Int, long and
 * boolean keys and the elements of int and short arrays compare through Integer, Long and
 * Boolean.compare; object and iterator keys go through the supplied Ordering, and a
 * presence-conditional step delegates to a Combiner. getResult reads the outcome, where zero means
 * every key tied.
 */
package app.collect;

import java.util.Iterator;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import analysis.resolve.WrapperBase;

public final class PairComparison extends Comparison2 {
   private static final boolean $assertionsDisabled = true;
   /**
    * Zero means undecided; each step runs only while it stays zero.
    */
   public int result = 0;
   public final Object left;
   public final Object right;
   public final Ordering ordering;

   public PairComparison(Object left, Object right, Ordering ordering, int ignored) {
      // The int argument is not read; this overload only forwards to the three-argument
      // constructor.
      this(left, right, ordering);
   }

   @Override
   public final Comparison2 applyInt(ToIntFunction key) {
      if (this.result == 0) {
         Ordering ordering = this.ordering;
         int leftValue = key.applyAsInt(this.left);
         int rightValue = key.applyAsInt(this.right);
         // Throws NullPointerException when ordering is null, though Integer.compare below does
         // not use it. The same null then fails here just as it does in applyObject.
         ordering.getClass();
         this.result = Integer.compare(leftValue, rightValue);
      }

      return this;
   }

   @Override
   public final Comparison2 applyObject(Function key) {
      if (this.result == 0) {
         // Both extracted keys are cast to WrapperBase, so a key function returning another type
         // throws ClassCastException.
         this.result = this.ordering.compare((WrapperBase)key.apply(this.left), (WrapperBase)key.apply(this.right));
      }

      return this;
   }

   @Override
   public final Comparison2 applyIntArray(Function key) {
      if (this.result == 0) {
         int[] leftArray = (int[])key.apply(this.left);
         int[] rightArray = (int[])key.apply(this.right);
         // For [1,2] against [1,3] the loop sets -1 at index 1; [1,2] against [1,2,0] ties for two
         // elements, then lengths 2 and 3 give -1.
         int common = Math.min(leftArray.length, rightArray.length);

         int i;
         // A nonzero result ends the loop at the first differing element.
         for(i = 0; i < common && this.result == 0; ++i) {
            Ordering ordering = this.ordering;
            int leftValue = leftArray[i];
            int rightValue = rightArray[i];
            ordering.getClass();
            this.result = Integer.compare(leftValue, rightValue);
         }

         // equal prefixes: the shorter array sorts first
         if (this.result == 0) {
            Ordering ordering = this.ordering;
            int leftLength = leftArray.length;
            int rightLength = rightArray.length;
            ordering.getClass();
            this.result = Integer.compare(leftLength, rightLength);
         }
      }

      return this;
   }

   @Override
   public final Comparison2 applyIif(Predicate present, Function key, Combiner combiner, Resolvable.Branch scope) {
      if (this.result == 0) {
         boolean leftPresent = present.test(this.left);
         boolean rightPresent = present.test(this.right);
         // Keys are extracted and passed to combiner only when both sides pass the predicate.
         if (leftPresent && rightPresent) {
            this.result = combiner.combine(key.apply(this.left), key.apply(this.right), this.ordering);
         } else {
            this.ordering.getClass();
            // false sorts before true, so left absent and right present gives -1, and both absent
            // ties so later steps still run.
            this.result = Boolean.compare(leftPresent, rightPresent);
         }
      }

      return this;
   }

   @Override
   public final Comparison2 applyFilter(Predicate key) {
      if (this.result == 0) {
         Ordering ordering = this.ordering;
         boolean leftValue = key.test(this.left);
         boolean rightValue = key.test(this.right);
         ordering.getClass();
         // Boolean.compare puts false before true, so an object failing the predicate sorts first.
         this.result = Boolean.compare(leftValue, rightValue);
      }

      return this;
   }

   @Override
   public final Comparison2 applyIterator(Function key, Combiner combiner, Resolvable.Branch scope) {
      if (this.result == 0) {
         this.result = this.ordering.compareIterators((Iterator)key.apply(this.left), (Iterator)key.apply(this.right), combiner);
      }

      return this;
   }

   @Override
   public final Comparison2 assertMatches(Predicate condition) {
      // $assertionsDisabled is the constant true, so the condition is never tested and this is
      // always returned.
      if (!$assertionsDisabled && !condition.test(this.left)) {
         throw new AssertionError();
      } else if (!$assertionsDisabled && !condition.test(this.right)) {
         throw new AssertionError();
      } else {
         return this;
      }
   }

   @Override
   public final Comparison2 applyLong(ToLongFunction key) {
      if (this.result == 0) {
         Ordering ordering = this.ordering;
         long leftValue = key.applyAsLong(this.left);
         long rightValue = key.applyAsLong(this.right);
         ordering.getClass();
         this.result = Long.compare(leftValue, rightValue);
      }

      return this;
   }

   @Override
   public final Comparison2 applyShortArray(Function key) {
      if (this.result == 0) {
         short[] leftArray = (short[])key.apply(this.left);
         short[] rightArray = (short[])key.apply(this.right);
         int common = Math.min(leftArray.length, rightArray.length);

         int i;
         for(i = 0; i < common && this.result == 0; ++i) {
            Ordering ordering = this.ordering;
            // Shorts widen to int, so elements order by signed value: -1 sorts before 1.
            int leftValue = leftArray[i];
            int rightValue = rightArray[i];
            ordering.getClass();
            this.result = Integer.compare(leftValue, rightValue);
         }

         // equal prefixes: the shorter array sorts first
         if (this.result == 0) {
            Ordering ordering = this.ordering;
            int leftLength = leftArray.length;
            int rightLength = rightArray.length;
            ordering.getClass();
            this.result = Integer.compare(leftLength, rightLength);
         }
      }

      return this;
   }

   public PairComparison(Object left, Object right, Ordering ordering) {
      this.left = left;
      this.right = right;
      this.ordering = ordering;
   }

   /**
    * Reads the accumulated result once the chain of steps has run.
    */
   public static int getResult(PairComparison comparison) {
      return comparison.result;
   }

   /**
    * Leaves result untouched, so this step never changes the outcome.
    */
   @Override
   public final Comparison2 skip() {
      return this;
   }
}
