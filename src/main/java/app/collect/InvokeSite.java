/*
 * Bundles a holder tag, a method key and the captured values. target() returns the site itself,
 * and data() pairs the method's parameter types with an empty list.
 */
package app.collect;

import java.util.List;

import analysis.resolve.Key;
import analysis.resolve.Tag;

/**
 * Where a lambda is made: the class whose code makes it (tag), the method that implements it and
 * the values it captures. The site is its own target: it names the implementation directly.
 */
public final class InvokeSite {
    public final Tag tag;
    public final Key method;
    public final List<Block> captured;

    public InvokeSite(Tag tag, Key method, List<Block> captured) {
        this.tag = tag;
        this.method = method;
        this.captured = captured;
    }

    /**
     * Returning this means following target() from a site never leads elsewhere.
     */
    public InvokeSite target() {
        return this;
    }

    /** The implementation method. */
    public Key tag() {
        return method;
    }

    public List<Block> args() {
        return captured;
    }

    public Block arg(int index) {
        // Index 0 is the first captured value; an index outside the list throws from List.get.
        return captured.get(index);
    }

    /** The types and the encoded values the site names (HandleFlowAnalyzer): the method's parameter types; the pool gives no values. */
    public Data data() {
        // Each call builds a new Data whose target list is always empty.
        return new Data(method.namespace.parameters, java.util.Collections.emptyList());
    }

    public static final class Data {
        public final analysis.resolve.TagList tags;
        public final List<analysis.resolve.Target> targets;

        public Data(analysis.resolve.TagList tags, List<analysis.resolve.Target> targets) {
            this.tags = tags;
            this.targets = targets;
        }
    }
}
