/*
 * Holds a call site's tags and walks adjacent pairs; create gives null when there are fewer than
 * two tags, so callers must check before use.
 */
package app.collect;

import java.util.function.BiConsumer;

import analysis.resolve.Context2;
import analysis.resolve.Tag;
import analysis.resolve.Translator;

/** Pairs the types of a call site, each with the next (HandleFlowAnalyzer); none for fewer than two. */
public final class Splitter {
    private final Tag[] types;

    private Splitter(Tag[] types) {
        this.types = types;
    }

    public static Splitter create(InvokeSite.Data data, Translator translator, Context2 method) {
        return data.tags.tags.length < 2 ? null : new Splitter(data.tags.tags);
    }

    public void forEachPair(BiConsumer<Tag, Tag> consumer) {
        // Example: tags [A, B, C] give (A, B) and then (B, C); the array is kept as given, not
        // copied.
        for (int i = 0; i + 1 < types.length; i++) {
            consumer.accept(types[i], types[i + 1]);
        }
    }
}
