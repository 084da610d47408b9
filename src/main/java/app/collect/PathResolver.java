/*
 * Declares a path with a target, and the target turns into a RuleResult.
 */
package app.collect;

/** A path that RuleResolver selects; a Leaf ends in a target that gives the result. */
public interface PathResolver {
    Target target();

    interface Target {
        RuleResult toResult();
    }
}
