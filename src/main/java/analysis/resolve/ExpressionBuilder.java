/*
 * Pairs a class definition with one of its member definitions, both public final and stored as
 * given. getKey picks the reference by the definition's type, sameAs compares both by identity,
 * and build drops lookups that found no member.
 */
package analysis.resolve;

/**
 * A member definition (a method's Element or a field's Link) together with the class definition
 * that holds it. Files read the class as tail.
 */
public class ExpressionBuilder {
    public final Frame holder;
    public final Object definition;

    public ExpressionBuilder(Frame holder, Object definition) {
        this.holder = holder;
        this.definition = definition;
    }

    public ExpressionBuilder self() {
        return this;
    }

    public Frame getTail() {
        return holder;
    }

    /** The definition: an Element for a method, a Link for a field. */
    public final Object getLink() {
        return definition;
    }

    /** The reference of the definition. */
    public WrapperBase getKey() {
        // Anything that is not a Link is cast to Element, so another type throws
        // ClassCastException and a null definition throws NullPointerException.
        return definition instanceof Link ? ((Link) definition).descriptor : ((Element) definition).key;
    }

    /** The same definition in the same class. */
    public final boolean sameAs(ExpressionBuilder other) {
        // Identity, not equals: equal-looking definitions held in distinct objects do not match.
        return other != null && holder == other.holder && definition == other.definition;
    }

    @Override
    public String toString() {
        return String.valueOf(definition);
    }

    /** The definition found, as a member in its class; null when none was found (MethodInliner2). */
    public static Description build(Description found) {
        return found == null || found.element == null ? null : found;
    }
}
