/*
 * Declares only rank(); compareTo is left to each implementing class.
 */
package valuetypes;

/** A value that sorts first by the rank of its kind (values.OrderedValue: 24, OrderedValueVariant: 27). */
public interface RankedValue extends Comparable<RankedValue> {
    int rank();
}
