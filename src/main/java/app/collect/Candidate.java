/*
 * The abstract value that the analyses share. The query methods here all answer no or null, and
 * subclasses override the ones that fit them. join builds a NumberFromSetValue or an IntervalValue
 * from two numbers, using upperOf. containsSet and narrow are defined through join, so their
 * answers follow its rules on set size and sign.
 */
package app.collect;

/**
 * An abstract value: what an analysis knows of the values that a register, field or parameter
 * may hold. Candidates.none() knows nothing; a SingleNumberValue is one number; a ValueLeaf (a
 * NumberFromSetValue or an IntervalValue) is a number from a known range. join gives what is
 * known of a value that is one of two.
 */
public abstract class Candidate extends LatticeBase {
    /** The most values a joined set keeps before it becomes an interval or unknown. */
    public static final int MAX_SET_SIZE = 8;

    /** True for a number that is not one constant: a set or an interval. */
    public boolean isEmpty() {
        return false;
    }

    /** The value as a number that is not one constant, or null. */
    public ValueLeaf getOwner() {
        return null;
    }

    /** The value as a number, constant or not, or null. */
    public MemberSource asLeaf() {
        // Numbers are recognised by type alone: any MemberSource counts, so isConstant is also
        // true for sets and intervals.
        return this instanceof MemberSource ? (MemberSource) this : null;
    }

    /** True for a number, constant or not. */
    public boolean isConstant() {
        return asLeaf() != null;
    }

    /** The value as one constant number, or null. */
    public SingleNumberValue getFields() {
        return null;
    }

    /** The value as a number from a set, or null. */
    public NumberFromSetValue getMethods() {
        return null;
    }

    /** The value as a number from 0 to a bound, or null. */
    public IntervalValue getAttributes() {
        return null;
    }

    public MemberSource asConstant() {
        return null;
    }

    public boolean isTrue() {
        return false;
    }

    public boolean isZero() {
        return false;
    }

    public boolean isBooleanLike() {
        return false;
    }

    /** True for a number from a set or an interval, whose size numericValue gives. */
    public boolean isFixed() {
        return false;
    }

    /** True while no value has reached it (Candidates.empty()): the join's identity. */
    public boolean isUnset() {
        return false;
    }

    /** True when nothing is known: every value is possible. */
    public boolean isUnknown() {
        return false;
    }

    /** True for a value that tells something: neither unset nor unknown. */
    public boolean isValid() {
        return !isUnset() && !isUnknown();
    }

    @Override
    public final Candidate asBase() {
        return this;
    }

    @Override
    public final LatticeBase join(LatticeBase other) {
        // The cast assumes that only candidates are joined with candidates; any other LatticeBase
        // here raises a ClassCastException.
        return join((Candidate) other);
    }

    /** True when the value is known to be one value (an AbstractValue). */
    public boolean isResolved() {
        return this instanceof AbstractValue;
    }

    /** What an instance initializer that stores the value into a field tells of the field. */
    public Reference getReference() {
        return new KnownValue(null, this);
    }

    /** True for the value of a field, which lookupKey names. */
    public boolean hasDescriptor() {
        return false;
    }

    public analysis.resolve.Descriptor2 lookupKey() {
        return null;
    }

    /**
     * What is known of a value that is this one or the other: the same value when both are it, a
     * set of the numbers while there are at most MAX_SET_SIZE, an interval from 0 while the
     * numbers are not negative, else nothing.
     */
    public Candidate join(Candidate other) {
        // Equal values and an unset other leave this unchanged.
        if (other == this || other.equals(this) || other.isUnset()) {
            return this;
        }
        MemberSource left = asLeaf();
        MemberSource right = other.asLeaf();
        // An unknown or non-numeric value on either side makes the result unknown, for example a
        // reference value joined with 3.
        if (left == null || right == null) {
            return Candidates.none();
        }
        // Two single constants with the same long value give this, without building a set.
        if (left.getFields() != null && right.getFields() != null
                && left.getFields().longValue() == right.getFields().longValue()) {
            return this;
        }
        // The values of both numbers are gathered into one set; an interval adds none and
        // contributes only its upper bound.
        IntHashSet values = new IntHashSet();
        long leftUpper = upperOf(left, values);
        long rightUpper = upperOf(right, values);
        long upper = Math.max(leftUpper, rightUpper);
        // A constant outside the int range cannot be held in the int set, so the result is
        // unknown.
        if (leftUpper == Long.MIN_VALUE || rightUpper == Long.MIN_VALUE) {
            return Candidates.none();
        }
        // For example, 3 joined with 5 gives the set {3, 5}. A set of eight joined with a ninth
        // value, or any join that involves an interval, goes on to the interval case.
        if (values.size() <= MAX_SET_SIZE && left.getAttributes() == null && right.getAttributes() == null) {
            return new NumberFromSetValue(values);
        }
        // An interval starts at 0, so a negative value anywhere makes the result unknown; for
        // example, nine values with a -1 among them.
        if (leftUpper < 0 || rightUpper < 0) {
            return Candidates.none();
        }
        // The bound is the larger upper bound, at least 1. For example, the set 0..7 joined with 9
        // gives IntervalValue(9), and interval 4 joined with constant 2 gives IntervalValue(4).
        return new IntervalValue(Math.max(upper, 1));
    }

    /**
     * Adds the number's values to the set; gives its greatest value, -1 when one is negative,
     * Long.MIN_VALUE when one is not an int.
     */
    private static long upperOf(MemberSource number, IntHashSet values) {
        if (number.getAttributes() != null) {
            // An interval adds no values to the set; its bound stands for all of them.
            return number.getAttributes().upper;
        }
        if (number.getFields() != null) {
            long value = number.getFields().longValue();
            values.add((int) value);
            // The value is added as an int before the range check; a Long.MIN_VALUE return then
            // makes join discard the set. For example, 5 gives 5, -3 gives -1, and 2^40 gives
            // Long.MIN_VALUE.
            return value != (int) value ? Long.MIN_VALUE : value < 0 ? -1 : value;
        }
        long upper = 0;
        Cursor members = number.getMethods().values.iterator();
        while (members.hasNext()) {
            int value = members.nextInt();
            values.add(value);
            // Once any member is negative, upper stays -1, because upper < 0 holds for every later
            // member: {2, -1, 7} gives -1. An empty set gives 0.
            upper = value < 0 || upper < 0 ? -1 : Math.max(upper, value);
        }
        return upper;
    }

    /** True when every value the other allows is one this allows: joining it changes nothing. */
    public boolean containsSet(Candidate other) {
        // The answer depends on how the joined value's equals compares it with this. The unknown
        // value contains every other, because its join always gives itself.
        return other.isUnset() || join(other).equals(this);
    }

    /** Known: neither unset nor unknown (isValid). */
    public boolean isBound() {
        return isValid();
    }

    /** One constant. */
    public boolean isFinal() {
        return isConstant();
    }

    /** A value known only within a method (LocalCandidate). */
    public boolean isLocal() {
        return false;
    }

    /** The condition under which the value holds: while it is known. */
    public Guard getGuard() {
        // Through the method reference, isBound is evaluated each time the guard is tested, not
        // when it is made.
        return this::isBound;
    }

    /**
     * The value narrowed by what else is known of it (ValueCache): the one of the two that the
     * other holds; when neither holds the other, their join if all values merge, else this.
     */
    public Candidate narrow(Candidate known, CacheRegistry registry, Specs kind, boolean mergeAll) {
        // When known already contains this, the narrower this is kept; when this contains known,
        // known is given. For instance, the unknown value narrowed by 3 gives 3.
        if (known.containsSet(this)) {
            return this;
        }
        if (containsSet(known)) {
            return known;
        }
        // When neither contains the other, mergeAll chooses between widening to their join and
        // keeping this unchanged.
        return mergeAll ? join(known) : this;
    }
}
