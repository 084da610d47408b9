/*
 * Boolean primitive descriptor; getDescriptor always returns the letter Z.
 */
package jvm.descriptor2;

public final class BooleanType extends PrimitiveType {
	@Override
	public String getDescriptor() {
		return "Z";
	}
}
