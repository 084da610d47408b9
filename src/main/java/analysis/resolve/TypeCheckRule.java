/*
 * Checks a rule's links against a class context, starting from a head frame. matches looks up each
 * link's holder values in the context and wraps them with the link. It builds a violation against
 * head and the highest-certainty head, then ORs every evaluation result. verify fails only when an
 * enabled rule matches.
 */
package analysis.resolve;

import java.util.List;

import app.collect.BooleanFlag;

public final class TypeCheckRule extends Rule {
    public final Frame head;

    public TypeCheckRule(Frame head, List links) {
        super(links, 0);
        this.head = head;
    }

    @Override
    public final boolean verify(Frame highestCertaintyHead, ClassContext<?> context) {
        // A disabled rule always passes verify and never matches.
        if (!isEnabled()) {
            return true;
        } else if (matches(highestCertaintyHead, context)) {
            return false;
        } else {
            // When nothing matches, an assertion checks that no link's holder is the head's type;
            // isConsistent ANDs that test over all links.
            assert isConsistent();
            return true;
        }
    }

    @Override
    public final boolean matches(Frame highestCertaintyHead, ClassContext<?> context) {
        if (!isEnabled()) {
            return false;
        } else {
            var matches = new BooleanFlag(false);
            forEachLink(l -> checkViolation(context, matches, highestCertaintyHead, l));
            return matches.getValue();
        }
    }

    public final boolean isConsistent() {
        var consistent = new BooleanFlag(true);
        forEachLink(l -> checkTypeMismatch(consistent, l));
        return consistent.getValue();
    }

    private void checkTypeMismatch(BooleanFlag consistent, Element l) {
        consistent.andWith(l.getHolder() != head.getType());
    }

    private void checkViolation(ClassContext<?> context, BooleanFlag matches,
            Frame highestCertaintyHead, Element l) {
        var potentialValues = context.lookup(l.getHolder());
        var valueSet = Collected.of(potentialValues, l);
        var violation = ViolationFactory.create(valueSet, head, highestCertaintyHead, context);
        matches.orWith(violation.evaluate());
    }
}
