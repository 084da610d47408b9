/*
 * Wraps an ordered list of method contexts for read-only use and prints as that list.
 */
package app.collect;

import java.util.Collections;
import java.util.List;

import analysis.resolve.Context2;

/** The results of a resolution run: the methods recorded, in order. */
public final class Results {
    public final List<Context2> contexts;

    public Results(List<Context2> contexts) {
        // The view blocks changes through contexts but still shows any change made to the list
        // passed in, which is why ResultCollector passes a fresh copy.
        this.contexts = Collections.unmodifiableList(contexts);
    }

    @Override
    public String toString() {
        return contexts.toString();
    }

    /** What a rule resolution that finds nothing gives (RuleResolver). */
    public static RuleResult none() {
        return RuleResult.NONE;
    }
}
