/*
 * Represents a type bounded above by the ClassRef handed to the superclass and below by a separate
 * lowerBound ClassRef. create is the checked factory. It requires non-null bounds of the same
 * kind, with the lower bound a subtype of the upper under the context's mapper, and then calls the
 * constructor. Equality and hashing use both bounds, and substituteClass rebuilds the pair under a
 * new AccessKind.
 */
package app.collect;

import java.util.Objects;

import analysis.resolve.ClassContext;

public class DynamicTypeWithLowerBound extends AbstractType {
	public final ClassRef lowerBound;
	
	public static final boolean $assertionsDisabled = true;
	
	public DynamicTypeWithLowerBound(ClassRef upperBound, ClassRef lowerBound) {
		super(upperBound);
		// These checks, like those in create, run only when $assertionsDisabled is false. It is
		// declared true, so as written they are skipped.
		if (!$assertionsDisabled && upperBound.equals(lowerBound)) {
			throw new AssertionError();
		} else if (!$assertionsDisabled && upperBound.kind() != lowerBound.kind()) {
			throw new AssertionError();
		} else {
			this.lowerBound = lowerBound;
		}
	}
	
	public static DynamicTypeWithLowerBound create(ClassContext context, ClassRef upperBound, ClassRef lowerBound) {
		if (!$assertionsDisabled && upperBound == null) {
			throw new AssertionError();
		} else if (!$assertionsDisabled && lowerBound == null) {
			throw new AssertionError();
		} else if (!$assertionsDisabled && upperBound.kind() != lowerBound.kind()) {
			throw new AssertionError();
		} else if (!$assertionsDisabled && !context.getMapper().isSubtype(lowerBound.key(), upperBound.key())) {
			throw new AssertionError();
		} else {
			return new DynamicTypeWithLowerBound(upperBound, lowerBound);
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if (o != null && getClass() == o.getClass()) {
			DynamicTypeWithLowerBound that = (DynamicTypeWithLowerBound) o;
			// The upper bound is read through the superclass accessor on both sides, so the
			// overridden getUpperBound is not involved. Both bounds must match for the objects to
			// be equal.
			return super.getUpperBound().classRef().equals(that.baseUpperBound().classRef()) && lowerBound.equals(that.lowerBound);
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(super.getUpperBound().classRef(), lowerBound);
	}
	
	@Override
	public AbstractType substituteClass(AccessKind newClassRef) {
		// Returns this unchanged when the upper bound already has the requested kind. Otherwise
		// both bounds are substituted, so the pair keeps a single kind.
		return super.getUpperBound().classRef().kind() == newClassRef ? this : new DynamicTypeWithLowerBound(super.getUpperBound().classRef().substitute(newClassRef), lowerBound.substitute(newClassRef));
	}
	
	@Override
	public String toString() {
		StringBuilder sb = StringBuf.newBuilder("DynamicTypeWithLowerBound(upperBound=");
		sb.append(super.getUpperBound().classRef());
		sb.append(", lowerBound=").append(lowerBound).append(")");
		return sb.toString();
	}
	
	@Override
	public ClassRef getLowerBound() {
		return lowerBound;
	}
	
	@Override
	public ClassRef getUpperBound() {
		return super.getUpperBound().classRef();
	}
	
	private ClassRef baseUpperBound() {
		return super.getUpperBound();
	}
}
