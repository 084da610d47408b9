/*
 * Takes the builder's parent as bounds by reference and copies its children into a new list, so
 * later changes to the builder's children don't show here.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/** The writer that a ChainedBuilder builds: it keeps the builder's bounds and scopes. */
public final class WriterImpl extends Writer {
    public final ReferenceSource bounds;
    public final List scopes;

    public WriterImpl(ChainedBuilder builder) {
        this.bounds = builder.parent;
        this.scopes = new ArrayList(builder.children);
    }
}
