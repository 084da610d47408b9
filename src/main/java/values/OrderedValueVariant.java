/*
 * Base for variant value holders whose equality, hash and ordering all come from getValue, with
 * text produced by ValueFormatter and a fixed rank of 27.
 */
package values;

import format.ValueFormatter;
import util.Integers;
import valuetypes.RankedValue;
import valuetypes.VariantValueHolder;

public abstract class OrderedValueVariant implements VariantValueHolder {

    @Override
    public boolean equals(Object o) {
        // Any VariantValueHolder with an equal value counts as equal, whatever its class, and
        // hashCode uses the same value so the two agree.
        if (o instanceof VariantValueHolder) {
            VariantValueHolder t = (VariantValueHolder) o;
            
            return getValue().equals(t.getValue());
        } else {
            return false;
        }
    }

    @Override
    public int compareTo(RankedValue t) {
        // Rank decides first, so a rank-27 variant is never ordered by value against a rank-24
        // holder; only equal ranks reach the cast to VariantValueHolder.
        int r = Integers.compare(rank(), t.rank());
        
        if (r != 0) return r;

        VariantValueHolder o = (VariantValueHolder) t;
        
        return getValue().compareTo(o.getValue());
    }
    
    @Override
    public int hashCode() {
        return getValue().hashCode();
    }
    
    @Override
    public String toString() {
        return ValueFormatter.INSTANCE.format(this);
    }

    @Override
    public int rank() {
        return 27;
    }
}
