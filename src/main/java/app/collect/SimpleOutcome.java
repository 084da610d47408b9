/*
 * An outcome identified only by its name, which toString returns; the constructor is
 * package-private.
 */
package app.collect;

/** An outcome that carries nothing besides its name (HandleFlowAnalyzer). */
public final class SimpleOutcome extends Outcome {
    public final String name;

    SimpleOutcome(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
