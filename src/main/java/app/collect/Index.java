/*
 * Maps each Tag, compared by identity, to a list of items. plus returns a new Index rather than
 * changing this one, so one Index can be shared.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import analysis.resolve.Tag;

/** Items by the type they belong to, each type's items in the order they came. */
public final class Index {
    /**
     * Keys are compared by identity, so two equal but distinct Tag objects are different keys.
     */
    public static final Index EMPTY = new Index(new IdentityHashMap<>());

    private final Map<Tag, List<Object>> items;

    Index(Map<Tag, List<Object>> items) {
        this.items = items;
    }

    /** This index with the new items added after the ones it has. */
    public Index plus(Map<Tag, ? extends List<?>> added) {
        if (added == null || added.isEmpty()) {
            return this;
        }
        // Copied into an identity map, so keys stay compared by identity and this index is left
        // unchanged.
        Map<Tag, List<Object>> merged = new IdentityHashMap<>(items);
        added.forEach((type, list) -> {
            // A type's old list is copied and the new items appended: [a] plus [b] gives [a, b],
            // and the result is read-only.
            List<Object> all = new ArrayList<>(merged.getOrDefault(type, Collections.emptyList()));
            all.addAll(list);
            merged.put(type, Collections.unmodifiableList(all));
        });
        return new Index(merged);
    }

    public List<Object> get(Tag type) {
        // An unknown type gives an empty list, not null.
        return items.getOrDefault(type, Collections.emptyList());
    }

    public boolean containsKey(Tag type) {
        return items.containsKey(type);
    }
}
