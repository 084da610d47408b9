/*
 * Pairs a handle kind with the member it refers to. Two handles are equal only for the same kind
 * and the very same member object, not for members that merely look alike.
 */
package analysis.resolve;

/**
 * A method handle: its kind (as the class-file constant pool numbers them, 1 getfield to 9
 * invokeinterface) and the field or method it refers to.
 */
public final class Constant implements LookupValue {
    public final int kind;
    public final WrapperBase member;

    public Constant(int kind, WrapperBase member) {
        this.kind = kind;
        this.member = member;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Constant && kind == ((Constant) other).kind && member == ((Constant) other).member;
    }

    @Override
    public int hashCode() {
        // Uses the member's identity hash, matching the identity test in equals.
        return 31 * kind + System.identityHashCode(member);
    }

    @Override
    public String toString() {
        return kind + ":" + member;
    }
}
