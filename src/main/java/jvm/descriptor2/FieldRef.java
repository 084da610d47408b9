/*
 * Immutable reference to a field by owner class, name and type descriptor; equality and hash use
 * all three.
 */
package jvm.descriptor2;

import java.util.Objects;

public final class FieldRef {

	public final ClassType owner;

	public final String name;

	public final TypeDescriptor type;

	public FieldRef(ClassType owner, String name, TypeDescriptor type) {
		// These null checks run only when assertions are enabled.
		assert owner != null;
		assert name != null;
		assert type != null;
		this.owner = owner;
		this.name = name;
		this.type = type;
	}

	public ClassType getOwner() {
		return owner;
	}

	public String getName() {
		return name;
	}

	public TypeDescriptor getType() {
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof FieldRef))
			return false;
		FieldRef that = (FieldRef) o;
		return owner.equals(that.owner)
		    && name.equals(that.name)
		    && type.equals(that.type);
	}

	@Override
	public int hashCode() {
		return Objects.hash(owner, name, type);
	}

	@Override
	public String toString() {
		// No separator between owner and name: owner "LFoo;", name "x" and intType give
		// "LFoo;x:I".
		return getOwner().toString() + getName() + ":" + getType().getDescriptor();
	}
}
