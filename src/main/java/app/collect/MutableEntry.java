/*
 * Map entry over a Segment in a SegmentMap, where setValue keeps values unique across the map. If
 * the new value equals the old one and hashes to the node's start field, it returns at once.
 * Otherwise it rejects a value already in the table. It then replaces the node with a new Segment
 * carrying the same key and end and refreshes the owner's threshold.
 */
package app.collect;

@SuppressWarnings("unchecked")
public final class MutableEntry extends AbstractMapEntry {
    public final SegmentMap owner;
    public Segment node;

    public MutableEntry(SegmentMap owner, Segment node) {
        this.owner = owner;
        this.node = node;
    }

    @Override
    public final Object getKey() {
        return node.key;
    }

    @Override
    public final Object getValue() {
        return node.value;
    }

    @Override
    public final Object setValue(Object newValue) {
        Object oldValue = node.value;

        int newValueHash = SegmentTable.hash(newValue);
        // The hash compare is a quick filter before the full equality check; on a match the table
        // is left untouched.
        if ((newValueHash == node.start) && ObjectsEquals.equalObjects(newValue, oldValue)) {
            return newValue;
        }
        // inline uniqueness check for new value
        Checks.checkArgument(SegmentTable.find(owner.hashStore.table, newValue, newValueHash) == null, "value already present: %s", newValue);

        SegmentTable.unlink(owner.hashStore.table, node);
        // Segments are replaced rather than changed, so node must point at the new one, since the
        // old one is no longer linked.
        node = new Segment(newValue, newValueHash, node.key, node.end);
        SegmentTable.link(owner.hashStore.table, node, null);

        // Recomputed after linking, so the threshold reflects the table as it now stands.
        owner.threshold = SegmentTable.thresholdFor(owner.hashStore.table);

        return oldValue;
    }
}
