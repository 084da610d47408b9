/*
 * Holds a key and value that are fixed at construction. setValue always throws
 * UnsupportedOperationException, so the entry cannot be changed through Map.Entry.
 */
package app.collect;

import java.io.Serializable;

public class ImmutableEntry extends AbstractMapEntry implements Serializable {

    public final Object key;
    public final Object value;
    public ImmutableEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }


    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

}
