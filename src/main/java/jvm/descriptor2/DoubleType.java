package jvm.descriptor2;

/**
 * Use PrimitiveType.doubleType; equality is by identity, so another instance never matches.
 */
public final class DoubleType extends PrimitiveType {
	@Override
	public String getDescriptor() {
		return "D";
	}
}
