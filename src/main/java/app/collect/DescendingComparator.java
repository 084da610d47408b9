/*
 * Orders CountedEntry objects by count, largest first, through one shared INSTANCE.
 */
package app.collect;

import java.util.Comparator;

public final class DescendingComparator implements Comparator {
    public static final  DescendingComparator INSTANCE = new DescendingComparator();

    @Override
    public final  int compare(final Object left, final Object right) {
        final CountedEntry leftRank = ( CountedEntry ) left;
        // For counts 5 and 3, right minus left is 3 - 5 = -2, so 5 sorts first.
        return ( ( CountedEntry ) right ).getCount ( ) - leftRank.getCount ( );
    }
}
