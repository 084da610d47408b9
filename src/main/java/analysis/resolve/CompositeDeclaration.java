/*
 * Carries the failures and test results of a lookup that found no definition. dispatch reports
 * every failure first and then every result, each in list order, and never calls onOutcome.
 */
package analysis.resolve;

import java.util.List;
import java.util.function.Consumer;

/** Several failures and test results of a lookup, with no definition found. */
public final class CompositeDeclaration extends LookupResult {
    public final List<DefaultFactory> failures;
    public final List<Result> results;

    public CompositeDeclaration(List<DefaultFactory> failures, List<Result> results) {
        this.failures = failures;
        this.results = results;
    }

    @Override
    public void dispatch(Consumer<LookupResult.Outcome> onOutcome, Consumer<DefaultFactory> onFailure,
            Consumer<Result> onResult) {
        failures.forEach(onFailure);
        results.forEach(onResult);
    }
}
