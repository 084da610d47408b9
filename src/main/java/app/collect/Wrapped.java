/*
 * An Outcome that keeps, in method, the called method whose parameter took the value.
 */
package app.collect;

import analysis.resolve.Key;

/** The value is passed to a parameter of another type than its class (HandleFlowAnalyzer). */
public final class Wrapped extends Outcome {
    public final Key method;

    public Wrapped(Key method) {
        this.method = method;
    }
}
