/*
 * Declares the same getValue() as ValueHolder, yet neither type extends the other.
 */
package valuetypes;

/** A ranked value of the variant kind that holds a comparable value (values.OrderedValueVariant). */
public interface VariantValueHolder extends RankedValue {
    Comparable getValue();
}
