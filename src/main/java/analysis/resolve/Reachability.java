/*
 * Collects the frames reachable from chosen root frames and picks a resolution from them. Callers
 * mark roots with markVisited, which walks each frame's children through the resolver function.
 * The visited map then holds each root with its element, and each frame reached through another
 * frame with null. findResult, lookup, rootResult and buildResult all read that map, so marking
 * must finish before any of them is called.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import app.collect.Lists;

public final class Reachability {

    public final Function<Tag, Frame> resolver;
    public final Descriptor context;
    /**
     * Insertion order decides which root counts as first in findResult.
     */
    public final LinkedHashMap<Frame, Element> visited = new LinkedHashMap<>();

    public Reachability(Function<Tag, Frame> resolver, Descriptor context, int i) {
        this(resolver, context);
    }

    public Reachability(Function<Tag, Frame> resolver, Descriptor context) {
        this.resolver = resolver;
        this.context = context;
    }

    public static Resolution rootResult(Reachability b) {
        return b.findResult(null);
    }

    public final void markVisited(Frame key, Element value) {
        // A frame already seen, as a root or as a reached frame, is neither marked again nor
        // walked again.
        if (visited.containsKey(key)) return;

        visited.put(key, value);
        assert key.isResolved();
        assert key.state == context.nodeKind;
        for (Tag bound : key.data.children) {
            visitNode(bound);
        }
    }

    public final void visitNode(Tag tag) {
        if (tag == null) return;

        var key = resolver.apply(tag);
        if (key == null) return;

        assert key.isResolved();
        assert key.state == context.nodeKind;
        // Stopping on null entries ends cycles; a root reached here is overwritten to null and
        // stops counting as a root.
        if (visited.containsKey(key) && visited.get(key) == null) return;

        // A null value marks a frame reached only through another frame
        visited.put(key, null);
        for (Tag bound : key.data.children) {
            visitNode(bound);
        }
    }

    public final Resolution lookup(Frame key) {
        assert key != null;

        return findResult(key);
    }

    public final Resolution findResult(Frame key) {
        if (visited.isEmpty()) return Resolution.Empty.ZERO_OPTIONS;

        // A null key lets the chosen frame fill both frame slots; with a single entry its value is
        // passed on even when null.
        if (visited.size() == 1) {
            var entry = visited.entrySet().iterator().next();
            return new Resolution.ThisVotes(key == null ? entry.getKey() : key, entry.getKey(), entry.getValue());
        }

        Map.Entry<Frame, Element> first = null;
        var toBuild = new ArrayList<Map.Entry<Frame, Element>>(visited.size());
        // Example: {A: open e1, B: null, C: closed e2} puts only A in toBuild, which gives
        // ThisVotes(A, A, e1); two open roots give a NodeList of their elements.
        for (var entry : visited.entrySet()) {
            if (entry.getValue() == null) continue;

            if (first == null) first = entry;
            if (entry.getValue().isOpen()) toBuild.add(entry);
        }

        if (toBuild.isEmpty()) {
            return new Resolution.ThisVotes(key == null ? first.getKey() : key, first.getKey(), first.getValue());
        } else if (toBuild.size() == 1) {
            var entry = toBuild.get(0);
            return new Resolution.ThisVotes(key == null ? entry.getKey() : key, entry.getKey(), entry.getValue());
        } else {
            return NodeList.of(Lists.map(toBuild, Map.Entry::getValue));
        }
    }

    public final Collected buildResult() {
        return findResult(null).toCollected();
    }
}
