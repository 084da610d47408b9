/*
 * Wraps the scope that another lookup found and hands it back unchanged through getScope.
 */
package analysis.resolve;

/** A lookup result reached through another lookup: it holds the scope that lookup found. */
public final class Container implements Scope {
    public final Scope scope;

    public Container(Scope scope) {
        this.scope = scope;
    }

    public Scope getScope() {
        return scope;
    }
}
