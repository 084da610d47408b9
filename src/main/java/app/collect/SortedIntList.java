/*
 * A List that is also Comparable and a Sequence, adding range setting and long-valued get, set,
 * peek and swap by index.
 */
package app.collect;

import java.util.List;

public interface SortedIntList extends List, Comparable, Sequence {
   void setRange(int start, int end);

   long getLong(int index);

   void setLong(int index, long value);

   long peekLong(int index);

   long swapLong(int index, long value);
}
