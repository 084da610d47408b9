/*
 * Receives types one at a time through addType; their order and any repeats are up to the caller.
 */
package analysis.resolve;

/** Told of each type that an instruction uses: the type that instanceof checks. */
public interface DataSink {
    void addType(Tag type);
}
