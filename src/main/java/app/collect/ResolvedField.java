/*
 * Wraps a field's Declaration: holderTag reads its frame's type and member reads its link's
 * descriptor.
 */
package app.collect;

import analysis.resolve.Declaration;
import analysis.resolve.Tag;

/** A field as resolution finds it, in the class that declares it (HandleFlowAnalyzer). */
public final class ResolvedField {
    public final Declaration declaration;

    public ResolvedField(Declaration declaration) {
        this.declaration = declaration;
    }

    public Tag holderTag() {
        return declaration.getFrame().type;
    }

    public Object member() {
        return declaration.getLink().descriptor;
    }
}
