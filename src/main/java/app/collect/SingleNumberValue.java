/*
 * Holds one long constant as a MemberSource and answers queries about it: zero and one tests, flag
 * and index matches, and code emission as a NumericConstant. Equality and hashing go by identity,
 * so two instances holding the same value are not equal. matches compares another single value
 * through its getFields. For any other source, it asks that source's owner whether it carries this
 * value as a flag.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;

public class SingleNumberValue extends AbstractValue implements MemberSource {
    public static final boolean $assertionsDisabled;
    public final long value;

    @Override
    public final boolean matches(MemberSource other) {
        Candidate candidate = (Candidate) other;
        if (candidate instanceof SingleNumberValue) {
            // Because equals is identity, this holds only when other's getFields returns this very
            // instance.
            return this.equals(other.getFields());
        }
        if (!$assertionsDisabled && !other.isEmpty()) {
            throw new AssertionError();
        }
        // The value is narrowed to int, so 4294967297L, for example, is tested as flag 1.
        return other.getOwner().hasFlag((int) this.value);
    }

    @Override
    public final boolean isTrue() {
        return this.value == 1L;
    }

    @Override
    public final MemberSource asConstant() {
        return this;
    }

    public final int intValue() {
        return (int) this.value;
    }

    @Override
    public final boolean isZero() {
        return this.value == 0L;
    }

    @Override
    public final boolean isBooleanLike() {
        // True exactly for the values 0 and 1; 2 or -1 give false.
        return this.isZero() || this.isTrue();
    }

    public final long longValue() {
        return this.value;
    }

    public final boolean asBoolean() {
        if (!$assertionsDisabled) {
            if (!(this.value == 0L) && !(this.value == 1L)) {
                throw new AssertionError();
            }
        }

        return this.value != 0L;
    }

    @Override
    public final AbstractInstruction generateCode(ClassContext context, Context2 methodContext, FlowGraph emitter, Specs category) {
        if (!$assertionsDisabled && category.isObject() && this.value != 0L) {
            throw new AssertionError();
        }
        return new NumericConstant(emitter.emit(category, category), this.value);
    }

    @Override
    public final boolean hasFlag(int flag) {
        return flag == (int) this.value;
    }

    @Override
    public final boolean isApplicable(ClassContext context, Context2 methodContext) {
        return true;
    }

    @Override
    public final AccessKind lookupIndices(int[] indices) {
        // As in hasFlag, the comparison uses the int-narrowed value. The scan stops at the first
        // match, and an empty array gives AccessKind.of(false).
        int target = (int) this.value;
        boolean found = false;

        for (int index : indices) {
            if (index == target) {
                found = true;
                break;
            }
        }

        return AccessKind.of(found);
    }

    @Override
    public final SingleNumberValue getFields() {
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this);
    }

    public SingleNumberValue(long value) {
        super();
        this.value = value;
    }

    @Override
    public final String toString() {
        return StringBuf.newBuilder("SingleNumberValue(").append(this.value).append(")").toString();
    }

    static {
        $assertionsDisabled = true;
    }
}
