/*
 * Long primitive descriptor; getDescriptor always returns the letter J.
 */
package jvm.descriptor2;

public final class LongType extends PrimitiveType {
	@Override
	public String getDescriptor() {
		return "J";
	}

}
