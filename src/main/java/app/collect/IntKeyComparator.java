/*
 * Orders column references by the int key that the supplied function extracts from each one. The
 * bias config is passed to the base comparator.
 */
package app.collect;

import java.util.function.ToIntFunction;

import analysis.resolve.ColumnRef;
import app.parser.Config;

public class IntKeyComparator extends BaseComparator {
    public final ToIntFunction keyFunction;

    public IntKeyComparator(Config bias, ToIntFunction column) {
        super(bias);
        this.keyFunction = column;
    }

    @Override
    public final int compare(ColumnRef v1, ColumnRef v2) {
        // Identical references compare as equal without calling the key function.
        if (v1 == v2) return 0;

        int one = keyFunction.applyAsInt(v1);
        int two = keyFunction.applyAsInt(v2);

        return Integer.compare(one, two);
    }
}
