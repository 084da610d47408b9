/*
 * A lookup result that is itself a test outcome. dispatch always hands it to the result consumer
 * and never calls the outcome or failure consumers; subclasses supply holds.
 */
package analysis.resolve;

import java.util.function.Consumer;

/** The outcome of a test that holds or not; as a lookup result, it is one of its test results. */
public abstract class Result extends LookupResult {
    public abstract boolean holds();

    @Override
    public final void dispatch(Consumer<LookupResult.Outcome> onOutcome, Consumer<DefaultFactory> onFailure,
            Consumer<Result> onResult) {
        onResult.accept(this);
    }
}
