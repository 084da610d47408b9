/*
 * Holds a fixed array of Tag values behind list-style reads, identity membership, descriptor
 * concatenation and value equality. The five public array fields all alias one array, so a read
 * through any of them sees the same elements.
 */
package analysis.resolve;

import java.util.Arrays;
import java.util.Iterator;

/**
 * An immutable list of types: the parameters of a method type, the interfaces of a class.
 * Callers read the array under the names tags, elements, children, names and dependencies.
 */
public final class TagList implements Iterable<Tag> {
    public static final TagList EMPTY = new TagList(Tag.data);

    public final Tag[] tags;
    public final Tag[] elements;
    public final Tag[] children;
    public final Tag[] names;
    public final Tag[] dependencies;

    /**
     * Stores the given array without copying it, so a caller that keeps and changes that array
     * changes this list; of clones instead.
     */
    public TagList(Tag[] tags) {
        this.tags = tags;
        this.elements = tags;
        this.children = tags;
        this.names = tags;
        this.dependencies = tags;
    }

    public static TagList of(Tag... tags) {
        // An empty argument always yields the shared EMPTY instance; otherwise the array is
        // cloned, so later writes to the varargs array cannot reach the list.
        return tags.length == 0 ? EMPTY : new TagList(tags.clone());
    }

    public int size() {
        return tags.length;
    }

    public boolean isEmpty() {
        return tags.length == 0;
    }

    public Tag get(int index) {
        return tags[index];
    }

    public boolean contains(Tag tag) {
        for (Tag t : tags) {
            // Matches by reference, not by equals, so an equal but distinct Tag is not found,
            // while equals below compares elements with Arrays.equals.
            if (t == tag) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<Tag> iterator() {
        return Arrays.asList(tags).iterator();
    }

    public String toDescriptorString() {
        StringBuilder builder = new StringBuilder();
        for (Tag tag : tags) {
            builder.append(tag.toDescriptorString());
        }
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TagList && Arrays.equals(tags, ((TagList) other).tags);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(tags);
    }

    @Override
    public String toString() {
        return toDescriptorString();
    }
}
