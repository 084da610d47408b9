/*
 * Char primitive descriptor; getDescriptor always returns the letter C.
 */
package jvm.descriptor2;

public final class CharType extends PrimitiveType {
	@Override
	public String getDescriptor() {
		return "C";
	}
}
