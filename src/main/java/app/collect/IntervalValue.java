/*
 * Represents the integers from 0 up to an inclusive upper bound and answers membership, size and
 * matching against other value kinds.
 */
package app.collect;

import java.util.Objects;

public final class IntervalValue
    extends ValueLeaf
{
    /**
     * Set to true in the static block, so every check guarded by it is skipped.
     */
    public static final boolean $assertionsDisabled;

    static
    {
        $assertionsDisabled = true;
    }

    // the interval always starts at 0; this is its inclusive upper bound
    public final long upper;



    public IntervalValue(long n)
    {
        if (!$assertionsDisabled && n <= 0L)
        {
            throw new AssertionError();
        } else
        {
            upper = n;
            return;
        }
    }


    @Override
    public final boolean hasFlag(int i)
    {
        // Tests membership in the closed range; e.g. with upper 3, values 0 to 3 give true, and -1
        // or 4 give false.
        return 0L <= (long)i && (long)i <= upper;
    }


    @Override
    public final long numericValue()
    {
        // Counts the integers in the range, so upper 4 yields 5.
        return (upper - 0L) + 1L;
    }


    @Override
    public final String toString()
    {
        return (new StringBuilder()).append("NumberFromIntervalValue([0; ").append(upper).append("])").toString();
    }


    @Override
    public final boolean isFixed()
    {
        return true;
    }

    @Override
    public final boolean matches(MemberSource source)
    {
        Candidate value = (Candidate) source;
        if (value instanceof SingleNumberValue)
        {
            return hasFlag(source.getFields().intValue());
        }
        if (value instanceof IntervalValue)
        {
            // Two intervals that both start at 0 share the value 0 whenever both upper bounds are
            // non-negative.
            return 0L <= source.getAttributes().upper && upper >= 0L;
        }
        if (!$assertionsDisabled && !(value instanceof NumberFromSetValue))
        {
            throw new AssertionError();
        }
        // The remaining sources are set values, and each runs the test against this interval
        // itself.
        return source.getMethods().matches(this);
    }

    @Override
    public final IntervalValue getAttributes()
    {
        return this;
    }

    @Override
    public final AccessKind lookupIndices(int[] indices)
    {
        return AccessKind.SECOND;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Compares by exact class and upper bound only.
        return obj != null && obj.getClass() == IntervalValue.class && upper == ((IntervalValue)obj).upper;
    }

    @Override
    public final int hashCode()
    {
        // Long.hashCode(0) is 0, so upper 2 gives ((0 + 31) * 31 + 2) * 31 = 29853.
        int i = ((Long.hashCode(0L) + 31) * 31 + Long.hashCode(upper)) * 31;
        if (!$assertionsDisabled && i != Objects.hash(new Object[] {
    Long.valueOf(0L), Long.valueOf(upper)
}))
        {
            throw new AssertionError();
        } else
        {
            return i;
        }
    }


}
