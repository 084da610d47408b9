/*
 * Records a failed method lookup with its kind code and the method asked for; dispatch routes it
 * only to onFailure, never to the outcome or result consumers.
 */
package analysis.resolve;

import java.util.function.Consumer;

/** A failed method lookup of one kind (no such method, not accessible ...), for the method asked. */
public final class DefaultFactory extends LookupResult {
    public final int kind;
    public final Key method;

    public DefaultFactory(int kind, Key method) {
        this.kind = kind;
        this.method = method;
    }

    public int getKind() {
        return kind;
    }

    @Override
    public void dispatch(Consumer<LookupResult.Outcome> onOutcome, Consumer<DefaultFactory> onFailure,
            Consumer<Result> onResult) {
        onFailure.accept(this);
    }
}
