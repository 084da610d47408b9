/*
 * Short primitive descriptor; getDescriptor always returns the letter S.
 */
package jvm.descriptor2;

public final class ShortType extends PrimitiveType {
	@Override
	public String getDescriptor() {
		return "S";
	}

}
