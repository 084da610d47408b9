/*
 * Builds a collection on top of an object iterator: iterator() returns objectIterator(), and
 * toString prints the elements between braces, separated by commas.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Iterator;

public abstract class IterableCollection extends AbstractCollection implements ObjectIterable {
   @Override
   public abstract ObjectIterator objectIterator();

   @Override
   public Iterator iterator() {
      return this.objectIterator();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      ObjectIterator iterator = this.objectIterator();
      int remaining = this.size();
      builder.append("{");
      boolean first = true;

      // Runs size() times instead of checking hasNext, so size and iterator must agree; elements 1
      // and 2 give "{1, 2}", and an empty collection gives "{}".
      while(remaining != 0) {
         --remaining;
         if (first) {
            first = false;
         } else {
            builder.append(", ");
         }

         Object element = iterator.next();
         // A collection that contains itself prints a marker instead of recursing into its own
         // toString.
         if (this == element) {
            builder.append("(this collection)");
         } else {
            builder.append(String.valueOf(element));
         }
      }

      builder.append("}");
      return builder.toString();
   }
}
