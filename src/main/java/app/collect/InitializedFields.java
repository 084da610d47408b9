/*
 * Records, per field descriptor, the Reference an instance initializer stores. A Builder collects
 * the entries in order, and build freezes a copy. Lookups fall back to an unresolved Reference,
 * and forEachLink resolves each descriptor to the program's field link before passing it on.
 */
package app.collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor2;
import analysis.resolve.Frame;
import analysis.resolve.Link;

/** What an instance initializer stores into the fields of its class: a Reference per field. */
public final class InitializedFields {
    /**
     * The shared result of every build that has no entries.
     */
    private static final InitializedFields EMPTY = new InitializedFields(Collections.emptyMap());

    private final Map<Descriptor2, Reference> entries;

    private InitializedFields(Map<Descriptor2, Reference> entries) {
        this.entries = entries;
    }

    public static InitializedFields empty() {
        return EMPTY;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** What is known of the field; unresolved when the initializer does not tell. */
    public Reference get(Link field) {
        // A field that was not recorded gives Reference.unresolved() rather than null.
        return entries.getOrDefault(field.getDescriptor(), Reference.unresolved());
    }

    /** Hands each field that the program defines to the consumer, with what is known of it. */
    public void forEachLink(ClassContext context, BiConsumer<Link, Reference> consumer) {
        entries.forEach((field, reference) -> {
            // Fields whose owner cannot be looked up, or whose link is not found, are skipped
            // without notice.
            Frame holder = context.lookup(field.getOwner());
            Link definition = holder == null ? null : holder.findLink(field);
            if (definition != null) {
                consumer.accept(definition, reference);
            }
        });
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    @Override
    public String toString() {
        return entries.toString();
    }

    public static final class Builder {
        /**
         * Keeps insertion order; adding a field again replaces its Reference but keeps its first
         * position.
         */
        private final Map<Descriptor2, Reference> entries = new LinkedHashMap<>();

        public void addEntry(Descriptor2 field, Reference reference) {
            entries.put(field, reference);
        }

        public InitializedFields build() {
            // Copying keeps the built object apart from later changes to the builder.
            return entries.isEmpty() ? EMPTY : new InitializedFields(new LinkedHashMap<>(entries));
        }
    }
}
