/*
 * Verification type that carries a Tag, passes 1 to its superclass, and derives its category and
 * its text from the tag.
 */
package app.collect;

import analysis.resolve.Tag;

/**
 * A precise verification type: the value's type is known.
 */
public final class ObjectVerificationType extends VerificationType {
    public final Tag tag;

    public ObjectVerificationType(Tag tag) {
        super(1);
        this.tag = tag;
    }

    @Override
    public Tag getTag() {
        return tag;
    }

    @Override
    public Category getValue() {
        return Category.of(tag);
    }

    @Override
    public String toString() {
        return tag.toString();
    }
}
