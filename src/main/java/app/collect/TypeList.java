/*
 * Holds the given list by reference, not as a copy; the extra int constructor argument is ignored.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

public final class TypeList {
    public final List values;

    public TypeList(ArrayList arrayList, int i) {
        this(arrayList);
    }

    public TypeList(ArrayList list) {
        this.values = list;
    }

    public final List getValues() {
        return this.values;
    }
}
