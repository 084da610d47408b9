/*
 * Factories for two-argument predicates: one that rejects every pair, and one that accepts a pair
 * when any predicate in a given array does.
 */
package app.collect;

import java.util.function.BiPredicate;

public class BiPredicates {
   public static <S, T> BiPredicate<S, T> alwaysFalse() {
      return (u, v) -> never(u, v);
   }

   public static BiPredicate anyOf(BiPredicate... predicates) {
      // The varargs array is captured by reference, so later changes to its elements are seen on
      // each test.
      return (u, v) -> anyMatch(predicates, u, v);
   }

   public static boolean anyMatch(BiPredicate[] predicates, Object u, Object v) {
      // Predicates are tried in order and stop at the first match; an empty array yields false.
      for (BiPredicate tester : predicates) {
         if (tester.test(u, v)) {
            return true;
         }
      }

      return false;
   }

   public static boolean never(Object u, Object v) {
      return false;
   }
}
