/*
 * Base of the facts about stored fields: every query returns false by default, so a subclass
 * overrides only the one that fits it. unresolved() always returns the same instance, whose
 * isUnknown is true.
 */
package app.collect;

/**
 * What an instance initializer tells of a field it stores into: the value of one of its
 * arguments (IndexNode), a value of which something is known (ValueInfo), or nothing (unresolved).
 */
public abstract class Reference {
    private static final Reference UNRESOLVED = new Reference() {
        @Override
        public boolean isUnknown() {
            return true;
        }

        @Override
        public String toString() {
            return "Unknown";
        }
    };

    public static Reference unresolved() {
        return UNRESOLVED;
    }

    /** True for the value of an argument, whose index getIndex gives. */
    public boolean isIndirect() {
        return false;
    }

    /**
     * Callers check isIndirect first, because any subclass that does not override this method
     * throws here.
     */
    public int getIndex() {
        throw new ValidationException("not an argument: " + this);
    }

    /** True for a value of which something is known. */
    public boolean isMissing() {
        return false;
    }

    /**
     * Among the types shown here, only the unresolved instance answers true.
     */
    public boolean isUnknown() {
        return false;
    }
}
