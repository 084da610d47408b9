/*
 * Base for value holders whose equality, hash and ordering all come from getValue, with text
 * produced by ValueFormatter and a fixed rank of 24.
 */
package values;

import format.ValueFormatter;
import util.Integers;
import valuetypes.RankedValue;
import valuetypes.ValueHolder;

public abstract class OrderedValue implements ValueHolder {

    @Override
    public boolean equals(Object o) {
        // Any ValueHolder with an equal value counts as equal, whatever its class, and hashCode
        // uses the same value so the two agree.
        if (o instanceof ValueHolder) {
            ValueHolder t = (ValueHolder) o;
            
            return getValue().equals(t.getValue());
        } else {
            return false;
        }
    }

    @Override
    public int compareTo(RankedValue t) {
        // Rank decides first; only equal ranks reach the cast, which requires t to be a
        // ValueHolder, and the value comparison.
        int r = Integers.compare(rank(), t.rank());
        
        if (r != 0) return r;

        ValueHolder o = (ValueHolder) t;
        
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
        return 24;
    }
}
