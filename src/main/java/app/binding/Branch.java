/*
 * The class builder for a synthesized program class. It joins ResultBuilder's state to
 * BindingScope's row-by-row method adding.
 */
package app.binding;

import analysis.resolve.Descriptor;
import analysis.resolve.MatcherSpec;
import analysis.resolve.Tag;

/** Builds a synthesized program class (SyntheticItems). */
public final class Branch extends ResultBuilder implements BindingScope {
    public Branch(Tag type, SymbolTable.SymbolKey kind, Scope location, Descriptor owner) {
        super(type, kind, location, owner);
    }

    @Override
    public ResultBuilder markChanged() {
        return this;
    }

    @Override
    public MatcherSpec data() {
        return MatcherSpec.ELEMENT_SPEC;
    }
}
