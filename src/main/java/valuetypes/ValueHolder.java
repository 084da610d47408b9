/*
 * Adds getValue(), a raw Comparable, to the ranked contract.
 */
package valuetypes;

/** A ranked value that holds a comparable value (values.OrderedValue). */
public interface ValueHolder extends RankedValue {
    Comparable getValue();
}
