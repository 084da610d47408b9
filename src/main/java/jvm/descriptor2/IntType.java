/*
 * Int primitive descriptor; getDescriptor always returns the letter I.
 */
package jvm.descriptor2;

public final class IntType extends PrimitiveType {
	@Override
	public String getDescriptor() {
		return "I";
	}
}
