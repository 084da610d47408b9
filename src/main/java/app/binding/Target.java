/*
 * Builds a synthesized class-path class; it tracks no change, so markChanged gives back the same
 * builder, and its data is always the member spec.
 */
package app.binding;

import analysis.resolve.Descriptor;
import analysis.resolve.MatcherSpec;
import analysis.resolve.Tag;

/** Builds a synthesized class-path class (SyntheticItems). */
public final class Target extends ResultBuilder implements ConstantBindings {
    public Target(Tag type, SymbolTable.SymbolKey kind, Scope location, Descriptor owner) {
        super(type, kind, location, owner);
    }

    @Override
    public ResultBuilder markChanged() {
        return this;
    }

    @Override
    public MatcherSpec data() {
        return MatcherSpec.MEMBER_SPEC;
    }
}
