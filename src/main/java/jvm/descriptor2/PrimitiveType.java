/*
 * Base for the eight primitive descriptors, each exposed as a shared constant here.
 */
package jvm.descriptor2;

public abstract class PrimitiveType implements TypeDescriptor {

	public static final PrimitiveType booleanType = new BooleanType();

	public static final PrimitiveType byteType = new ByteType();

	public static final PrimitiveType charType = new CharType();

	public static final PrimitiveType shortType = new ShortType();

	public static final PrimitiveType intType = new IntType();

	public static final PrimitiveType floatType = new FloatType();

	public static final PrimitiveType longType = new LongType();

	public static final PrimitiveType doubleType = new DoubleType();

	/**
	 * Identity equality: a separately constructed IntType does not equal intType, so code must use
	 * these constants.
	 */
	@Override
	public boolean equals(Object obj) {
		return (this == obj);
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this);
	}
}
