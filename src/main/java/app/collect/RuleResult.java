/*
 * Exposes a read-only view of the link-to-value map it was built with. NONE is one shared instance
 * over an empty map.
 */
package app.collect;

import java.util.Collections;
import java.util.Map;

import analysis.resolve.Link;

/** What rules resolve a value to: the value of each link they give (RuleResolver); none when no rule applies. */
public final class RuleResult {
    static final RuleResult NONE = new RuleResult(Collections.emptyMap());

    public final Map<Link, Object> values;

    RuleResult(Map<Link, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }
}
