/*
 * Pairs a raw Predicate with lookup of its binding. find reads the element that this rule received
 * in a RuleSet match.
 */
package app.collect;

import java.util.function.Predicate;

/** A rewriting rule of the IR, which applies where its predicate accepts an element. */
public final class Rule {
    public final Predicate matcher;

    public Rule(Predicate matcher) {
        this.matcher = matcher;
    }

    /** What the rule bound in the match. */
    public Bound find(RuleSet.Match match) {
        // If the match bound nothing for this rule, the Bound holds null, and unwrap then gives
        // null as well.
        return new Bound(match.bound.get(this));
    }

    public static final class Bound {
        public final Element element;

        Bound(Element element) {
            this.element = element;
        }

        /** The bound element as the node that a rotation moves. */
        public RotationNode unwrap() {
            // The cast throws ClassCastException when the bound element is not a RotationNode.
            return (RotationNode) element;
        }
    }
}
