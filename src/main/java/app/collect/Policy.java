package app.collect;

/**
 * The method map of a rewriting step: rewriteKey gives a method's new reference, adaptKey the
 * reference it had before the step; null when the method is not mapped.
 */
public interface Policy extends Rewriter {
    default Object rewriteKey(Object key) {
        return find(key);
    }

    default Object adaptKey(Object value) {
        return rewrite(value);
    }
}
