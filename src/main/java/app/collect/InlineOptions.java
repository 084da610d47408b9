/*
 * Holds the instruction limit for inlined methods, which is 20 unless another is given.
 */
package app.collect;

/** How much inlining may do: the most instructions a method inlined may hold. */
public final class InlineOptions {
    public int maxInstructions = 20;

    public InlineOptions() {
    }

    public InlineOptions(int maxInstructions) {
        this.maxInstructions = maxInstructions;
    }
}
