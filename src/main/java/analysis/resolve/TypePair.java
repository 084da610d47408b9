/*
 * Builds two keys under the same owner, qualifier and kind: the first tagged with the left column
 * alone, the second with the left then the right column.
 */
package analysis.resolve;

public final class TypePair {
    public final Key first;
    public final Key second;

    public TypePair(Descriptor descriptor, int unused) {
        this(descriptor);
    }

    public TypePair(Descriptor descriptor) {
        first = descriptor.lookupKey(descriptor.ownerName, descriptor.qualifier, descriptor.kind,
                new Tag[]{descriptor.leftColumn});
        second = descriptor.lookupKey(descriptor.ownerName, descriptor.qualifier, descriptor.kind,
                new Tag[]{descriptor.leftColumn, descriptor.rightColumn});
    }
}
