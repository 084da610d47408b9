/*
 * Maps class tags to the field descriptors that replace their initialization code. empty returns a
 * shared instance over an immutable empty map, and the public map is stored as passed.
 */
package app.collect;

import java.util.Collections;
import java.util.Map;

import analysis.resolve.Descriptor2;
import analysis.resolve.Tag;

/**
 * For each class whose initialization code replaces by a field read, that field; empty() has
 * none.
 */
public final class Transformers {
    private static final Transformers EMPTY = new Transformers(Collections.emptyMap());

    public final Map<Tag, Descriptor2> fields;

    public Transformers(Map<Tag, Descriptor2> fields) {
        this.fields = fields;
    }

    public static Transformers empty() {
        return EMPTY;
    }
}
