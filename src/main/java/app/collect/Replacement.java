/*
 * Holds the replacing Tag for one replaced type; Replacements stores one per replaced type.
 */
package app.collect;

import analysis.resolve.Tag;

/**
 * The type that replaces another.
 */
public final class Replacement {
    private final Tag tag;

    public Replacement(Tag tag) {
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }
}
