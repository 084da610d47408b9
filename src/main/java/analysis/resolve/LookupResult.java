/*
 * Defines the hierarchy of lookup results, which callers handle through dispatch instead of type
 * tests. Each kind of result passes itself to just one of the three consumers. Outcome passes
 * itself to the first.
 */
package analysis.resolve;

import java.util.function.Consumer;

/**
 * The result of a method lookup, as ResultMerger merges the results of the program and the class
 * path: one definition found (Outcome), failures of a kind (DefaultFactory), tests that hold or
 * not (Result), or several of these together. Declaration is a field lookup's result.
 */
public abstract class LookupResult {

    /** Hands each part of this result to the consumer for its kind. */
    public abstract void dispatch(Consumer<Outcome> onOutcome, Consumer<DefaultFactory> onFailure,
            Consumer<Result> onResult);

    /**
     * One definition found: the package of the class and method found, or, for a result reached
     * through another lookup, the container that chains to it.
     */
    public static final class Outcome extends LookupResult {
        /**
         * Exactly one of found and chain is non-null, depending on which constructor ran.
         */
        public final PackageInfo found;
        public final Container chain;

        public Outcome(PackageInfo found) {
            this.found = found;
            this.chain = null;
        }

        public Outcome(Container chain) {
            this.found = null;
            this.chain = chain;
        }

        /**
         * True for a result made by the Container constructor, in which case getPackage returns
         * null. For the other form, data returns null.
         */
        public boolean isChained() {
            return chain != null;
        }

        public Container data() {
            return chain;
        }

        public PackageInfo getPackage() {
            return found;
        }

        @Override
        public void dispatch(Consumer<Outcome> onOutcome, Consumer<DefaultFactory> onFailure,
                Consumer<Result> onResult) {
            // The failure consumer and the result consumer are never called for an Outcome.
            onOutcome.accept(this);
        }
    }
}
