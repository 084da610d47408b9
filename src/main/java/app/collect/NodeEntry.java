/*
 * Map entry with an int key that also serves as a linked node: parent and next point to other
 * entries, and posVal packs three flags. findRoot returns next directly when this entry's linked
 * bit is set; otherwise it starts at next and climbs parent links until it meets an entry with the
 * root bit set. Setting next marks the entry linked, and setting a parent clears its root bit.
 */
package app.collect;

import java.util.Map;

public final class NodeEntry extends TreeNodeEntry implements Cloneable {
    public NodeEntry parent;
    public NodeEntry next;
    // bit 0: resolved, bit 30: linked, bit 31: root
    public int posVal;

    public NodeEntry() {
        super(0, null);
    }

    public NodeEntry(int i, Object obj) {
        super(i, obj);
        // -1073741824 is 0xC0000000, so linked and root start set and resolved clear. The
        // no-argument constructor leaves posVal at 0 with no bits set.
        this.posVal = -1073741824;
    }

    @Override
    public final NodeEntry clone() {
        try {
            NodeEntry nodeEntry = (NodeEntry) super.clone();
            nodeEntry.key = this.key;
            nodeEntry.value = this.value;
            nodeEntry.posVal = this.posVal;
            return nodeEntry;
        } catch (CloneNotSupportedException unused) {
            throw new InternalError();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        // The other entry's key must be an Integer; its int value is compared with key, and values
        // are compared with equals, with null matching only null.
        if (this.key == ((Integer) entry.getKey()).intValue()) {
            Object value = entry.getValue();
            if (this.value == null ? value == null : this.value.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public final NodeEntry findRoot() {
        NodeEntry entry = this.next;
        if ((this.posVal & 1073741824) == 0) {
            while ((entry.posVal & Integer.MIN_VALUE) == 0) {
                entry = entry.parent;
            }
        }
        return entry;
    }

    @Override
    public final int hashCode() {
        int i = this.key;
        Object obj = this.value;
        // Matches the hash of an entry keyed by the Integer itself, since an Integer hashes to its
        // value; for example key 5 with a null value hashes to 5.
        return i ^ (obj == null ? 0 : obj.hashCode());
    }

    public final boolean isResolved() {
        return (this.posVal & 1) != 0;
    }

    public final boolean isRoot() {
        return (this.posVal & Integer.MIN_VALUE) != 0;
    }

    public final boolean isLinked() {
        return (this.posVal & 1073741824) != 0;
    }

    public final void setLinked(boolean z) {
        if (z) {
            this.posVal |= 1073741824;
        } else {
            this.posVal &= -1073741825;
        }
    }

    public final void setNext(NodeEntry nodeEntry) {
        this.posVal |= 1073741824;
        this.next = nodeEntry;
    }

    public final void setParentLink(NodeEntry nodeEntry) {
        this.posVal &= Integer.MAX_VALUE;
        this.parent = nodeEntry;
    }

    public final void setResolved(boolean z) {
        if (z) {
            this.posVal |= 1;
        } else {
            this.posVal &= -2;
        }
    }

    @Override
    public final Object setValue(Object obj) {
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        return this.key + "=>" + this.value;
    }
}
