/*
 * Byte primitive descriptor; getDescriptor always returns the letter B.
 */
package jvm.descriptor2;

public final class ByteType extends PrimitiveType {
	@Override
	public String getDescriptor() {
		return "B";
	}
}
