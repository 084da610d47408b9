/*
 * Holds the two Tag marks that the policy tests classes against.
 */
package app.collect;

import analysis.resolve.Tag;

/**
 * Which inlined calls Inliner inlines again in a replay, once access is settled: calls into a
 * class that is one of the two marks (packageTag, privateTag) from one that is not. The default
 * policy marks no class.
 */
public final class InlinePolicy {
    public final Tag packageTag;
    public final Tag privateTag;

    public InlinePolicy(Tag packageTag, Tag privateTag) {
        this.packageTag = packageTag;
        this.privateTag = privateTag;
    }

    public static InlinePolicy defaultPolicy() {
        // Both marks are null, so no class counts as marked.
        return new InlinePolicy(null, null);
    }
}
