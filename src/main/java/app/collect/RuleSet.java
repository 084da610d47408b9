/*
 * Holds an ordered list of rules and matches them against consecutive elements taken from a
 * cursor.
 */
package app.collect;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Rules that match the elements at a cursor one after another (NodeRotator). */
public final class RuleSet {
    public final List<Rule> rules;

    private RuleSet(List<Rule> rules) {
        this.rules = rules;
    }

    public static RuleSet of(Rule... rules) {
        // Arrays.asList gives a fixed-size list backed by the given array.
        return new RuleSet(Arrays.asList(rules));
    }

    /**
     * Binds each rule to the next element, which its predicate must accept; null, with the cursor
     * back where it was, when an element is missing or refused.
     */
    @SuppressWarnings("unchecked")
    public Match match(Request cursor) {
        Match match = new Match();
        for (Rule rule : rules) {
            // Example: with three rules, if the second element fails its predicate, both elements
            // taken are already in bound, so the cursor steps back twice to where it started.
            Element element = cursor.hasNext() ? cursor.next() : null;
            if (element != null) {
                // A missing element is never put in bound, so only the elements actually taken are
                // undone.
                match.bound.put(rule, element);
            }
            if (element == null || !rule.matcher.test(element)) {
                match.bound.values().forEach(bound -> cursor.previous());
                return null;
            }
        }
        return match;
    }

    /** The element each rule bound. */
    public static final class Match {
        public final Map<Rule, Element> bound = new LinkedHashMap<>();
    }
}
