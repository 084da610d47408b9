/*
 * Two mutable Key slots, both null until something assigns them.
 */
package analysis.resolve;

/** The two methods of a bridge class that keep a value (HandleFlowAnalyzer); none until a run names them. */
public final class BridgeKeys {
    public Key forwardKey, backwardKey;
}
