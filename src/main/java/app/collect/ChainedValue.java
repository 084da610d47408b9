/*
 * Holds one value and a HashTarget, and feeds the target whatever each caller-supplied function or
 * predicate computes from that value, returning this so calls chain. Booleans, ints, longs,
 * WrapperBase items and iterators each go to their own add method on the target. applyIif records
 * its condition and only on true evaluates thenValue and passes the result, with the target, to
 * elseBranch. assertMatches and skip leave the target untouched.
 */
package app.collect;

import java.util.Iterator;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import analysis.resolve.WrapperBase;

@SuppressWarnings("unchecked")
public final class ChainedValue extends Comparison2 {
    /**
     * Fixed at true, so the guard in assertMatches short-circuits and the filter is never called.
     */
    private static final boolean $assertionsDisabled = true;
    public final Object value;
    public final HashTarget target;

    public ChainedValue(Object value, HashTarget target) {
        this.value = value;
        this.target = target;
    }

    @Override
    public final Comparison2 applyFilter(Predicate filter) {
        // The outcome is recorded whether true or false, so each call makes one addBoolean call.
        target.addBoolean(filter.test(value));
        return this;
    }

    @Override
    public final Comparison2 applyIif(Predicate condition, Function thenValue, Combiner elseValue, Resolvable.Branch elseBranch) {
        boolean b = condition.test(value);
        // The condition is recorded before branching, so a false outcome still adds a boolean,
        // while thenValue and elseBranch run only on true.
        target.addBoolean(b);
        if (b) {
            Object thenScope = thenValue.apply(value);
            elseBranch.apply(thenScope, target);
        }
        return this;
    }

    @Override
    public final Comparison2 applyIterator(Function seq, Combiner thenValue, Resolvable.Branch elseBranch) {
        // seq must return an Iterator or the cast throws ClassCastException; thenValue is not
        // used, and the iterator goes with elseBranch straight to addAll.
        Iterator seq2 = (Iterator) seq.apply(value);
        target.addAll(seq2, elseBranch);
        return this;
    }

    @Override
    public final Comparison2 applyObject(Function f) {
        // f's result must be a WrapperBase or the cast throws ClassCastException.
        WrapperBase v = (WrapperBase) f.apply(value);
        target.addItem(v);
        return this;
    }

    @Override
    public final Comparison2 applyIntArray(Function f) {
        int[] vs = (int[]) f.apply(value);
        // Elements go in index order, so {3, 5} gives addInt(3) then addInt(5); an empty array
        // adds nothing.
        for (int i = 0; i < vs.length; i++) {
            target.addInt(vs[i]);
        }
        return this;
    }

    @Override
    public final Comparison2 applyShortArray(Function f) {
        short[] vs = (short[]) f.apply(value);
        for (int i = 0; i < vs.length; i++) {
            // Each short is sign-extended to int, so (short) -1 is added as -1.
            target.addInt(vs[i]);
        }
        return this;
    }

    @Override
    public final Comparison2 applyInt(ToIntFunction f) {
        int v = f.applyAsInt(value);
        target.addInt(v);
        return this;
    }

    @Override
    public final Comparison2 applyLong(ToLongFunction f) {
        long v = f.applyAsLong(value);
        target.addLong(v);
        return this;
    }

    @Override
    public final Comparison2 assertMatches(Predicate filter) {
        if ($assertionsDisabled || filter.test(value)) {
            return this;
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final Comparison2 skip() {
        return this;
    }
}
