/*
 * Wraps a class name string as a type descriptor; getDescriptor and toString return the name
 * unchanged, and equality and hash depend only on that name.
 */
package jvm.descriptor2;

public final class ClassType implements TypeDescriptor {

	public final String name;

	public ClassType(final String name) {
		this.name = name;
	}

	/**
	 * Builds a new instance on each call, so compare with equals.
	 */
	public static ClassType of(final String name) {
		return new ClassType(name);
	}

	@Override
	public String getDescriptor() {
		return name;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ClassType)) {
			return false;
		}
		ClassType that = (ClassType) o;
		return this.name.equals(that.name);
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public String toString() {
		return getDescriptor();
	}
}
