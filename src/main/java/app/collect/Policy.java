/*
 * Turns a Rewriter into a two-way method map: rewriteKey forwards to find and adaptKey forwards to
 * rewrite, and defaultInstance supplies an empty MultiMap.
 */
package app.collect;

/**
 * The method map of a rewriting step: rewriteKey gives a method's new reference, adaptKey the
 * reference it had before the step; null when the method is not mapped.
 */
public interface Policy extends Rewriter {
    /** The map of a step that maps no method: a new, empty MultiMap. */
    static Policy defaultInstance() {
        return MultiMap.create();
    }

    default Object rewriteKey(Object key) {
        return find(key);
    }

    default Object adaptKey(Object value) {
        return rewrite(value);
    }
}
