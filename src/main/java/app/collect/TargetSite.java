/*
 * An immutable holder of the single type tag of the value that counts a call's live values.
 */
package app.collect;

import analysis.resolve.Tag;

/** The value that counts a call's live values (MethodInliner2). */
public final class TargetSite {
    public final Tag type;

    public TargetSite(Tag type) {
        this.type = type;
    }
}
