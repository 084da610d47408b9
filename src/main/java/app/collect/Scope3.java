/*
 * Links scopes into a parent chain. close and findFrame walk up the chain, and findFrame returns
 * null at the root unless a subclass overrides it.
 */
package app.collect;

public abstract class Scope3 {
    public final Scope3 parent;

    public Scope3() {
        this(null);
    }

    public Scope3(Scope3 parent) {
        this.parent = parent;
    }

    public abstract Visitable lookup(Context3 context);

    public void close() {
        Scope3 p = parent;
        if (p != null)
            p.close();
    }

    public DelegatingTypeVisitor findFrame(int slot) {
        return parent != null ? parent.findFrame(slot) : null;
    }
}
