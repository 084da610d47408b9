/*
 * Base for nodes bound to an owner Tag and a context ColumnRef, both set once at construction and
 * asserted non-null. Subclasses supply describe, getChildren and fold. mapChildren rescopes every
 * child Tag to a Descriptor through applyScope, which delegates to the Tag's own scopeTo.
 */
package analysis.resolve;

import java.util.function.Function;

import app.collect.Checks2;
import app.collect.Scoped;
import app.collect.Tree;

public abstract
class LabeledNode < D extends Tree < D, R >,
R extends LabeledNode < D, R > >
extends WrapperBase
implements Scoped {
    public final Tag owner;
    public final ColumnRef context;
    public abstract
    Description describe ( Frame args );
    @Override
    public final
    Tag getOwner () {

        return this.owner;
    }
    public
    Tag getBaseOwner () { return this.owner; }
    public final
    Iterable mapChildren ( Descriptor context ) { return Checks2.map(this.getChildren(), arg -> applyScope(context, (Tag) arg)); }
    public abstract
    Iterable getChildren ();
    @Override
    public final
    LabeledNode asSelf () { return this; }
    public 
    LabeledNode ( ColumnRef context, Tag owner ) {
        // These checks run only with assertions enabled; otherwise a null owner or context is
        // stored as given.
        assert owner != null;
        this.owner = owner;
        assert context != null;
        this.context = context;
    }
    public
    ColumnRef getContext () {

        return this.context;
    }
    public abstract
    Object fold ( Function first, Function fallback );
    public static
    Tag applyScope ( Descriptor context, Tag arg ) {

        // Static so it can serve as the mapping function without a node instance; the result is
        // whatever scopeTo returns.
        return arg.scopeTo(context);
    }
    /** Orders by owner type, then by context name. */
    public int compareTo(LabeledNode other) {
        int byOwner = owner.compareTo(other.owner);
        return byOwner != 0 ? byOwner : context.compareTo(other.context);
    }
}
