/*
 * Replaces types by looking them up in the map, both as Tag objects and by name, and uses the
 * mapped type as its approximation.
 */
package app.collect;

import java.util.Map;

import analysis.resolve.Tag;

/**
 * Substitutes types through a mapping; a type the mapping does not name stays as it is. Names are
 * Java source names ("java.lang.String").
 */
public final class MappingSubstitutor extends TypeSubstitutor {
    public final Map<Tag, Tag> mapping;

    public MappingSubstitutor(Map<Tag, Tag> mapping) {
        this.mapping = mapping;
    }

    @Override
    public Tag substitute(Tag tag) {
        return mapping.getOrDefault(tag, tag);
    }

    @Override
    public String substituteName(String name) {
        // Scans the entries in the map's iteration order and returns the value of the first key
        // whose name matches, so lookup is linear and, if two keys share a name, that order
        // decides which value wins.
        for (Map.Entry<Tag, Tag> entry : mapping.entrySet()) {
            if (entry.getKey().getName().equals(name)) {
                return entry.getValue().getName();
            }
        }
        return name;
    }

    /** The mapped type stands for the type as closely as the mapping allows. */
    @Override
    public Tag approximate(Tag tag) {
        return substitute(tag);
    }
}
