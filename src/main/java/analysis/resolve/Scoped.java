/*
 * A lookup result that bundles one found scope with the failures and test results gathered
 * alongside it. dispatch reports all three to the given consumers in a fixed order: the outcome
 * first, then each failure, then each result.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * A definition found together with failures and test results of the same lookup: node is where
 * the definition was found, a PackageInfo, or a Container for one reached through another lookup.
 */
public abstract class Scoped extends LookupResult {
    public final Scope node;
    public final ArrayList<DefaultFactory> failures;
    public final ArrayList<Result> results;

    /**
     * The lists are stored as given and not copied, so later changes made by the caller show up
     * here.
     */
    public Scoped(Scope node, ArrayList failures, ArrayList results) {
        this.node = node;
        this.failures = failures;
        this.results = results;
    }

    public Scope scope() {
        return node;
    }

    @Override
    public void dispatch(Consumer<LookupResult.Outcome> onOutcome, Consumer<DefaultFactory> onFailure,
            Consumer<Result> onResult) {
        // Any node that is not a Container is cast to PackageInfo, so any other Scope kind makes
        // this throw ClassCastException.
        onOutcome.accept(node instanceof Container ? new LookupResult.Outcome((Container) node)
                : new LookupResult.Outcome((PackageInfo) node));
        failures.forEach(onFailure);
        results.forEach(onResult);
    }
}
