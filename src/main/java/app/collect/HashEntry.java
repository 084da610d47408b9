/*
 * Map entry with an int key whose flags word packs three bits: bit 31 says a prev link is set, bit
 * 30 says next is a forward link, and bit 0 is a mark. getSuccessor reads these bits to choose
 * between returning next directly and walking back through prev links. Equality and hashing both
 * use the key plus the value's identity.
 */
package app.collect;

import java.util.Map;

public final class HashEntry extends TreeNodeEntry implements Cloneable {
    public HashEntry next;

    public HashEntry prev;
    public int flags;

    public HashEntry() {
        super(0, null);
    }

    public HashEntry(int key, Object value) {
        super(key, value);
        // Sets bits 31 and 30, so a keyed entry starts out reporting both links; the no-argument
        // constructor leaves flags at 0.
        flags = Integer.MIN_VALUE | 0x40000000;
    }

    @Override
    public int hashCode() {
        // Uses the value's identity hash rather than its hashCode, matching equals, which compares
        // values by reference; a null value adds 0, so the hash is then just the key.
        return this.key ^ (this.value == null ? 0 : System.identityHashCode(this.value));
    }

    public boolean isMarked() {
        return (flags & 1) != 0;
    }

    public void setMarked(boolean marked) {
        if (marked) {
            flags |= 1;
        } else{
            flags &= ~1;
        }
    }

    public boolean hasPrevious() {
        return (flags & Integer.MIN_VALUE) != 0;
    }

    public void setPrevious(HashEntry previous) {
        // Only sets bit 31; no method here clears it, so once a prev link is recorded hasPrevious
        // stays true.
        flags |= Integer.MIN_VALUE;
        this.prev = previous;
    }

    public boolean hasNext() {
        return (flags & 0x40000000) != 0;
    }

    public void setForward(boolean forward) {
        if (forward) {
            flags |= 0x40000000;
        } else{
            flags &= ~0x40000000;
        }
    }

    public void setNext(HashEntry next) {
        flags |= 0x40000000;
        this.next = next;
    }

    /**
     * With bit 30 set, next is returned as it is. Otherwise next is only a starting point: the
     * loop follows prev links until it reaches an entry whose bit 31 is set. Every entry on that
     * path therefore needs a non-null prev, or the walk fails.
     */
    public HashEntry getSuccessor() {
        HashEntry next = this.next;
        if ((flags & 0x40000000) == 0) {
            while ((next.flags & Integer.MIN_VALUE) == 0) {
                next = next.prev;
            }
        }

        return next;
    }

    @Override
    public String toString() {
        return this.key + "=>" + this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry other = (Map.Entry) obj;
            // The other entry's key is cast to Integer and unboxed, so a non-Integer key throws
            // ClassCastException and a null key throws NullPointerException. Values must be the
            // same object, not merely equal.
            return this.key == ((Integer) other.getKey()).intValue() && this.value == other.getValue();
        }
    }

    @Override
    public Object setValue(Object newValue) {
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public HashEntry clone() {
        HashEntry clone;
        try {
            clone = (HashEntry) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
        // Copies key, value and the flag bits onto the clone made by super.clone.
        clone.key = this.key;
        clone.value = this.value;
        clone.flags = this.flags;
        return clone;
    }
}
