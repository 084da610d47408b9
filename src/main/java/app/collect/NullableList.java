/*
 * Wraps a List and gives bounds-checked access to its items as MessageOptions.
 */
package app.collect;

import java.util.List;

public final class NullableList {
  public static final int ZERO_INDEX = 0;
  public final List items;
  public static final NullableList EMPTY = new NullableList(EmptyLists.EMPTY_LIST);

  public NullableList(List items) {
    this.items = items;
  }

  /**
   * Gives null for any index outside 0 to size-1, e.g. size 3 yields null for -1 and 3, and an
   * empty list yields null for every index.
   */
  public final MessageOptions itemAt(int index) {
    List list = items;
    NullChecks.checkParameterNotNull(list, "<this>");
    if (index >= 0) {
      if (index <= list.size() - 1) {
        return (MessageOptions) list.get(index);
      }
    }
    return null;
  }

  /**
   * The flags argument is ignored.
   */
  public NullableList(List items, int flags) {
    this(items);
  }

  public static final NullableList getEmpty() {
    return EMPTY;
  }
}
