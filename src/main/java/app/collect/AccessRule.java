/*
 * Decides whether a collected item is allowed by checking whether its owner is one of a rule's
 * target elements, then walking up the parent chain until a rule matches or the chain ends.
 */
package app.collect;

import analysis.resolve.Collected;
import analysis.resolve.Description;
import analysis.resolve.Element;

public final class AccessRule {
    public static final AccessRule ALL = new AccessRule(null, Buffer2.empty(), Matcher.check);

    public final AccessRule parent;
    public final Buffer2 target;
    public final Matcher check;

    public AccessRule(AccessRule parent, Buffer2 target, Matcher check) {
        this.parent = parent;
        this.target = target;
        this.check = check;
    }

    // Matches against this rule's own targets first, then falls back to the parent rule.
    public final boolean allows(Collected collected) {
        if (!Streams.anyMatch(target,
                Description::element,
                element -> isOwner(collected, element))) {
            // A null parent ends the chain, so an unmatched item is refused.
            if (parent == null || !parent.allows(collected)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isOwner(Collected collected, Element element) {
        // Compares by reference, so an equal but distinct element does not count as the owner.
        return element == collected.owner();
    }
}
