/*
 * An outcome that carries only the key of the method the value escaped into.
 */
package app.collect;

import analysis.resolve.Key;

/** The value escapes into a method of a library class that is not known to keep it (HandleFlowAnalyzer). */
public final class Escape extends Outcome {
    public final Key method;

    public Escape(Key method) {
        this.method = method;
    }
}
