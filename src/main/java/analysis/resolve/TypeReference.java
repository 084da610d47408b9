/*
 * Wraps an EnclosingMethod and turns it into a nested Target that pairs the enclosing class's name
 * with the method key.
 */
package analysis.resolve;

/** Where a local or anonymous class is declared (its EnclosingMethod), as a flow analysis reads it. */
public final class TypeReference {
    public final EnclosingMethod enclosing;

    public TypeReference(EnclosingMethod enclosing) {
        this.enclosing = enclosing;
    }

    /** The method it is declared in; null when the class is declared in no method. */
    public Target getTarget() {
        // When enclosingMethod is null the result is null rather than a Target holding a null
        // method. Target here names the nested class, not analysis.resolve.Target.
        return enclosing.enclosingMethod == null ? null : new Target(enclosing.enclosingClass.name, enclosing.enclosingMethod);
    }

    /** The method, by the descriptor of its class (name) and its reference. */
    public static final class Target {
        public final ColumnRef name;
        public final Key method;

        public Target(ColumnRef name, Key method) {
            this.name = name;
            this.method = method;
        }
    }
}
