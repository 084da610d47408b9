/*
 * Float primitive descriptor; getDescriptor always returns the letter F.
 */
package jvm.descriptor2;

public final class FloatType extends PrimitiveType {
	@Override
	public String getDescriptor() {
		return "F";
	}
}
