/*
 * A holder of two mutable method keys, both null until assigned.
 */
package analysis.resolve;

/** The two methods of a pair class that keep a value (HandleFlowAnalyzer); none until a run names them. */
public final class PairKeys {
    public Key firstKey, secondKey;
}
