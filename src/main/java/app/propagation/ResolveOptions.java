/*
 * Carries one visit limit for the dataflow checks. create gives the default of 10,000, and
 * maxVisits exposes it through the Parent interface.
 */
package app.propagation;

import app.collect.Parent;

/** The options of the dataflow checks of constant propagation. */
public final class ResolveOptions implements Parent {
    public final int maxVisits;

    public ResolveOptions(int maxVisits) {
        this.maxVisits = maxVisits;
    }

    public static ResolveOptions create() {
        return new ResolveOptions(10_000);
    }

    @Override
    public int maxVisits() {
        return maxVisits;
    }
}
