/*
 * Static helpers that build ArrayLists from arrays, fill lists with nulls, append to a possibly
 * null list and walk a list with indexes.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

public abstract class ListUtils {
   public static ArrayList arrayToList(Object[] arr) {
      // A null array gives a new empty list, never null.
      if (arr == null) {
         return new ArrayList();
      } else {
         ArrayList result = new ArrayList(arr.length);
         Object[] items = arr;
         int count = arr.length;

         for(int i = 0; i < count; ++i) {
            Object obj = items[i];
            result.add(obj);
         }

         return result;
      }
   }

   public static ArrayList intArrayToList(int[] arr) {
      if (arr == null) {
         return new ArrayList();
      } else {
         ArrayList result = new ArrayList(arr.length);

         int i = 0;

         // Each int is boxed with Integer.valueOf, so the list holds Integer objects.
         for (int length = arr.length; i < length; ++i) {
            int obj = arr[i];
            result.add(Integer.valueOf(obj));
         }

         return result;
      }
   }

   /**
    * Unlike new ArrayList(length), the result has size length, so set(i, x) works at once for 0 <=
    * i < length. A negative length throws IllegalArgumentException.
    */
   public static ArrayList newNullList(int length) {
      ArrayList result = new ArrayList(length);

      for(int i = 0; i < length; ++i) {
         result.add(null);
      }

      return result;
   }

   public static List appendItem(List list, Object item) {
      // Callers must keep the returned list: when list is null a new one is made, and the argument
      // itself stays null.
      if (list == null) {
         list = new ArrayList(1);
      }

      list.add(item);
      return list;
   }

   /**
    * count is not checked against the array. A count above arr.length throws
    * ArrayIndexOutOfBoundsException, and a negative count throws IllegalArgumentException.
    */
   public static ArrayList firstN(int count, Object[] arr) {
      ArrayList result = new ArrayList(count);

      for(int i = 0; i < count; ++i) {
         result.add(arr[i]);
      }

      return result;
   }

   /**
    * Calls action with each element and its index, in order.
    */
   public static void forEachIndexed(List list, java.util.function.ObjIntConsumer action) {
      // size() is read on each pass, so a list that changes length during the walk changes how
      // many calls are made.
      for(int i = 0; i < list.size(); ++i) {
         action.accept(list.get(i), i);
      }
   }
}
