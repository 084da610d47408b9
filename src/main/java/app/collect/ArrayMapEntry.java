/*
 * Presents one slot of an IdentityTable as a Map.Entry with an int value, reading and writing the
 * table's parallel keys and values arrays at the stored index rather than holding a copy. Keys are
 * matched by reference and hashed by identity hash code.
 */
package app.collect;

import java.util.Map;

public final class ArrayMapEntry implements IntEntry {
    public final IdentityTable owner;
    public int index;

    public ArrayMapEntry(IdentityTable values, int index) {
        this.owner = values;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }

        Map.Entry e = (Map.Entry) other;
        return owner.keys[index] == e.getKey() && 
               owner.values[index] == (((Integer) e.getValue()).intValue());
    }
    
    @Override
    public final Object setValue(Object obj) {
        int oldValue;
        int t = ((Integer) obj).intValue();
        oldValue = owner.values[index];
        owner.values[index] = t;
        return oldValue;
    }
    
    @Override
    public final int intValue() {
        return owner.values[index];
    }
    
    @Override
    public final Object getKey() {
        return owner.keys[index];
    }
    
    @Override
    public final Object getValue() {
        return owner.values[index];
    }
    
    @Override
    public final int hashCode() {
        // The hash is the key's identity hash XORed with the int value, so identity hash 6 and
        // value 3 give 5; this agrees with equals, which compares keys by reference.
        return System.identityHashCode(owner.keys[index]) ^ (owner.values[index]);
    }
    
    @Override
    public final String toString() {
        return owner.keys[index] + "=>" + owner.values[index];
    }
}
